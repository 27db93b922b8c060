/*
 * Reacts to a star tap in the rate-us dialog. It shows the stars, stops and hides the Lottie
 * animation, then after 300 ms runs the kind-0 follow-up, which routes by rating. The nested
 * FeedbackAction, used by that follow-up's low-rating prompt, sends a feedback mail with device
 * info.
 */
package app.util

import ai.art.generator.paint.draw.photo.ui.activity.SettingActivity
import ai.art.generator.paint.draw.photo.ui.customview.RateUsStarsView
import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.airbnb.lottie.LottieAnimationView

class RateUsStarsListener(
    val starsView: RateUsStarsView,
    val animationView: LottieAnimationView,
    activity: SettingActivity,
    val dialog: AlertDialog
) : RateUsStarsView.OnStarClickListener {

    val activity: Activity = activity

    override fun onStarClick(starRating: RateUsStarsView.StarRating) {
        starsView.visibility = View.VISIBLE
        animationView.cancelAnimation()
        animationView.visibility = View.GONE
        // The arguments follow RateUsFollowUpAction's kind-0 order: rating, activity, dialog.
        Handler(Looper.getMainLooper()).postDelayed(RateUsFollowUpAction(starRating, activity, dialog, 0), 300L)
    }

    class FeedbackAction(val activity: Activity) : Function0<Unit> {
        override fun invoke() {
            CountryCodeProvider.sendFeedbackMail(activity, FeedbackDeviceInfo.getDeviceInfo(activity), true)
        }
    }
}
