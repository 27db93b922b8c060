package app.generator.callbacks

import ai.art.generator.paint.draw.photo.model.RefreshGuideEvent
import android.graphics.RectF
import android.view.View
import androidx.core.widget.ContentLoadingProgressBar
import androidx.room.AutoCloser
import androidx.room.QueryInterceptorDatabase
import androidx.room.RoomTrackingLiveData
import app.analytics.tracker.EventTracker
import app.util.AppUtils
import com.amazon.aps.ads.activity.ApsInterstitialActivity
import com.amazon.device.ads.DTBAdMRAIDController
import com.amazon.device.ads.DTBAdRequest
import com.amazon.device.ads.DtbOmSdkSessionManager
import io.bidmachine.media3.exoplayer.offline.DownloadHelper
import io.bidmachine.media3.ui.LegacyPlayerControlView
import io.bidmachine.rendering.ad.fullscreen.FullScreenAd
import io.bidmachine.rendering.ad.view.AdView

/**
 * Runnable that performs one of several deferred actions on [target];
 * [kind] selects the action.
 */
class DelayedTask(
    private val target: Any,
    private val kind: Int,
) : Runnable {

    override fun run() {
        // Each kind casts target to a fixed type, so a mismatched target throws
        // ClassCastException. Any kind above 17 falls to the else branch.
        when (kind) {
            0 -> {
                val fragment = target as CreateFragment
                try {
                    if (!fragment.isDetached) {
                        val b = fragment.binding!!
                        val left = b.photoCard.left.toFloat()
                        var top = b.photoCard.top.toFloat()
                        val width = b.photoCard.width.toFloat()
                        val height = b.photoCard.height.toFloat()
                        // Scroll the content up when the card plus the guide below it would pass the container's bottom
                        val guideBottom = b.photoCard.bottom + AppUtils.dpToPx(158)
                        if (guideBottom >= b.contentLayout.bottom) {
                            val offset = guideBottom - b.contentLayout.bottom
                            b.scrollView.smoothScrollTo(0, offset)
                            // Shift the rect by the same offset so the mask matches the card's
                            // position after the scroll.
                            top -= offset.toFloat()
                        }
                        val rect = RectF(left, top, width + left, height + top)
                        fragment.showGuideMask(rect, null)
                        // The tip sits 8dp below the highlighted rect.
                        b.guideTip.y = rect.bottom + AppUtils.dpToPx(8)
                        b.guideTip.visibility = View.VISIBLE
                        wd.p02z.x022().x055(RefreshGuideEvent(true))
                    }
                } catch (e: Exception) {
                    // Failures, including a null binding, are only printed, so the posted runnable
                    // never crashes.
                    e.printStackTrace()
                }
            }
            1 -> ContentLoadingProgressBar.x011(target as ContentLoadingProgressBar)
            2 -> AutoCloser.x022(target as AutoCloser)
            3 -> QueryInterceptorDatabase.x066(target as QueryInterceptorDatabase)
            4 -> RoomTrackingLiveData.x011(target as RoomTrackingLiveData)
            5 -> (target as ApsInterstitialActivity).run {
                // The indicator is hidden only when x011() is exactly true; false or null shows
                // it.
                findViewById<View>(q1.p10j.mraid_close_indicator).visibility =
                    if (x011() == true) View.INVISIBLE else View.VISIBLE
            }
            6 -> DTBAdMRAIDController.x044(target as DTBAdMRAIDController)
            7 -> DTBAdRequest.x033(target as DTBAdRequest)
            8 -> DtbOmSdkSessionManager.x044(target as DtbOmSdkSessionManager)
            9 -> com.facebook.internal.a_2.x077(target as com.facebook.internal.a_2)
            10 -> (target as f9.p_2).run {
                // The lock on x044 is held while iterating and committing. commit() writes
                // synchronously. Each value is followed by x033, so the string ends with a
                // separator: with "," values a and b give "a,b,".
                synchronized(x044) {
                    x011.edit()
                        .putString(x022, buildString {
                            for (value in x044) {
                                append(value).append(x033)
                            }
                        })
                        .commit()
                }
            }
            11 -> EventTracker.runFlush(target as EventTracker)
            12 -> DownloadHelper.x044(target as DownloadHelper)
            13 -> LegacyPlayerControlView.x011(target as LegacyPlayerControlView)
            14 -> io.bidmachine.media3.ui.p10j.b(target as io.bidmachine.media3.ui.p10j)
            15 -> FullScreenAd.x099(target as FullScreenAd)
            16 -> AdView.x099(target as AdView)
            17 -> io.bidmachine.rendering.internal.adform.video.a_2.x022(
                target as io.bidmachine.rendering.internal.adform.video.a_2
            )
            else -> io.bidmachine.rendering.internal.view.e_2.x011(
                target as io.bidmachine.rendering.internal.view.e_2
            )
        }
    }
}
