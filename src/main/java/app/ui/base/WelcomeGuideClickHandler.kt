/*
 * Moves the splash screen from its first welcome page to the second guide page. It logs an
 * analytics event and makes the guide's view the activity's current Lottie animation. It then
 * loads and plays that page's animation and wires its start button to SplashGuideAction.
 */
package app.ui.base

import ai.art.generator.paint.draw.photo.R
import ai.art.generator.paint.draw.photo.ui.activity.SplashActivity
import android.text.SpannableString
import android.view.View
import app.ui.binding.WelcomeBinding
import app.util.AnalyticsLogger
import app.util.AppUtils
import com.airbnb.lottie.LottieAnimationView

/** Hides the first welcome page and shows the second guide page with its animation. */
class WelcomeGuideClickHandler(
    private val welcomeBinding: WelcomeBinding,
    private val activity: SplashActivity,
) : (View) -> Unit {
    override fun invoke(view: View) {
        welcomeBinding.welcomeLayout.visibility = View.GONE
        AnalyticsLogger.logFirebaseEvent(null, "guide2_page_show")
        // Any previously current animation is cancelled before lottieAnimationView is reassigned
        // and its reference is lost.
        activity.lottieAnimationView.cancelAnimation()
        // After this reassignment, later cancellation through the activity targets the guide
        // animation.
        val welcomeAnimation: LottieAnimationView = activity.binding.text2imgWelcomeLayout.welcomeAnimation
        activity.lottieAnimationView = welcomeAnimation
        val guideBinding = activity.binding.text2imgWelcomeLayout
        guideBinding.welcomeLayout.visibility = View.VISIBLE
        AppUtils.setClickAction(guideBinding.getStart, SplashGuideAction(guideBinding, activity))
        val animationView = guideBinding.welcomeAnimation
        animationView.setImageAssetsFolder("lottie/splash_welcome_2/images")
        animationView.setAnimation("lottie/splash_welcome_2/data.json")
        animationView.playAnimation()
        // INVISIBLE keeps the extra view's space in the layout while hiding it.
        guideBinding.extraView.visibility = View.INVISIBLE
        val text = activity.getString(R.string.turn_photos)
        // The title shows the SpannableString returned by the activity's createGradientText, not
        // the plain string.
        val styledText: SpannableString = activity.createGradientText(text)
        guideBinding.titleText.text = styledText
    }
}
