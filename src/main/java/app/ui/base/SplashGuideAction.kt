/*
 * On click, moves the splash screen from the guide page to the welcome page. It hides the guide
 * root and logs the page-show event. It then switches the activity's tracked animation to the
 * welcome one, shows the welcome layout and plays that animation from bundled assets.
 */
package app.ui.base

import ai.art.generator.paint.draw.photo.R
import ai.art.generator.paint.draw.photo.ui.activity.SplashActivity
import android.view.View
import app.ui.binding.WelcomeBinding
import app.util.AnalyticsLogger
import app.util.AppUtils

class SplashGuideAction(
    private val binding: WelcomeBinding,
    private val activity: SplashActivity
) : (View) -> Unit {
        override fun invoke(view: View) {
            binding.rootLayout.visibility = android.view.View.GONE
            AnalyticsLogger.logFirebaseEvent(null, "guide3_page_show")

            // Any previous animation is cancelled before the field is pointed at the welcome
            // animation.
            if (activity.lottieAnimationView != null) {
                activity.lottieAnimationView.cancelAnimation()
            }
            activity.lottieAnimationView = activity.binding.swapWelcomeLayout.welcomeAnimation

            val welcomeLayout = activity.binding.swapWelcomeLayout
            welcomeLayout.rootLayout.visibility = android.view.View.VISIBLE

            // Tapping start opens language selection and stores false under the welcome flag.
            AppUtils.setOnClickAction(welcomeLayout.getStart, SplashWelcomeClickAction(activity))

            val animView = welcomeLayout.welcomeAnimation
            animView.setImageAssetsFolder("lottie/splash_welcome_3/images")
            animView.setAnimation("lottie/splash_welcome_3/data.json")
            animView.playAnimation()

            // INVISIBLE rather than GONE, so the privacy text still takes up its space in the
            // layout.
            welcomeLayout.privacyText.visibility = android.view.View.INVISIBLE

            val gradientStart = activity.getString(R.string.ai_face_swap)
            welcomeLayout.welcomeText.text = activity.createGradientText(gradientStart)
        }
    }
