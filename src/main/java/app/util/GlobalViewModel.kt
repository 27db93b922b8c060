package app.util

import ai.art.generator.paint.draw.photo.R
import ai.art.generator.paint.draw.photo.ui.customview.RateUsStarsView
import android.app.Activity
import android.content.Intent
import android.util.Pair
import androidx.appcompat.app.AlertDialog
import com.google.android.gms.tasks.TaskCompletionSource
import service.IntentTaskHandler
import io.bidmachine.media3.exoplayer.MediaSourceList
import io.bidmachine.media3.exoplayer.drm.DrmSession
import io.bidmachine.media3.exoplayer.drm.OfflineLicenseHelper
import io.bidmachine.media3.exoplayer.source.MediaLoadData
import license.LicenseTask

// Shared Runnable whose work is chosen by kind; the three arguments depend on it.
class GlobalViewModel(val first: Any?, val second: Any?, val third: Any?, val kind: Int) : Runnable {

    /**
     * The arguments are cast according to kind, so a mismatched argument throws ClassCastException
     * when run.
     */
    override fun run() {
        when (kind) {
            0 -> {
                val star = first as RateUsStarsView.StarRating
                val activity = second as Activity
                val dialog = third as AlertDialog
                // Four or five stars open the Play Store listing. Any lower rating opens the
                // feedback dialog instead.
                if (star == RateUsStarsView.StarRating.FOUR || star == RateUsStarsView.StarRating.FIVE) {
                    AnalyticsLogger.logFirebaseEvent(null, "rateus_dialog_good_directk")
                    AppUtils.openUrl(activity, AppUtils.buildPlayStoreLink(activity.packageName, "rateUs"))
                } else {
                    AnalyticsLogger.logFirebaseEvent(null, "rateus_dialog_bad_feedback_showk")
                    showMessageDialogDefault(activity, R.string.email_us_des, R.string.send_feedback, R.string.no_thanks, RateUsStarsListener.FeedbackAction(activity))
                }
                // The rating dialog is dismissed in both branches, after the follow-up action has
                // started.
                dialog.dismiss()
            }

            1 -> com.applovin.exoplayer2.b.g_2.a_2.x066(first as com.applovin.exoplayer2.b.g_2.a_2, second as com.applovin.exoplayer2.v, third as com.applovin.exoplayer2.c.h_2)
            2 -> {
                val handler = first as IntentTaskHandler
                val intent = second as Intent
                val source = third as TaskCompletionSource<Void?>
                try {
                    handler.handleIntent(intent)
                } finally {
                    source.setResult(null)
                }
            }

            3 -> MediaSourceList.p01z.x033(first as MediaSourceList.p01z, second as Pair<*, *>, third as MediaLoadData)
            else -> {
                val helper = first as OfflineLicenseHelper
                OfflineLicenseHelper.x011(second as LicenseTask, third as DrmSession, helper)
            }
        }
    }
}
