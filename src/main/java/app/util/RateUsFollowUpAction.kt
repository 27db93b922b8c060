/*
 * Runs after a rate-us star tap. High ratings send the user to the store listing, other ratings
 * offer a feedback email, and the rating dialog closes either way.
 */
package app.util

import ai.art.generator.paint.draw.photo.R
import ai.art.generator.paint.draw.photo.ui.customview.RateUsStarsView
import android.app.Activity
import androidx.appcompat.app.AlertDialog

// Shared Runnable whose work is chosen by kind; the three arguments depend on it.
class RateUsFollowUpAction(val first: Any?, val second: Any?, val third: Any?, val kind: Int) : Runnable {

    override fun run() {
        // Only kind 0 is handled; any other value does nothing.
        when (kind) {
            0 -> {
                // For kind 0, the arguments must be star rating, activity and dialog in that
                // order, or these casts throw.
                val star = first as RateUsStarsView.StarRating
                val activity = second as Activity
                val dialog = third as AlertDialog
                // For example, FOUR opens the store link tagged "rateUs", while THREE shows the
                // feedback prompt.
                if (star == RateUsStarsView.StarRating.FOUR || star == RateUsStarsView.StarRating.FIVE) {
                    AnalyticsLogger.logFirebaseEvent(null, "rateus_dialog_good_directk")
                    AppUtils.openUrl(activity, AppUtils.buildPlayStoreLink(activity.packageName, "rateUs"))
                } else {
                    AnalyticsLogger.logFirebaseEvent(null, "rateus_dialog_bad_feedback_showk")
                    showMessageDialogDefault(activity, R.string.email_us_des, R.string.send_feedback, R.string.no_thanks, RateUsStarsListener.FeedbackAction(activity))
                }
                // Runs after either branch, so the rating dialog closes whichever follow-up
                // opened.
                dialog.dismiss()
            }

        }
    }
}
