package app.filter

import ai.art.generator.paint.draw.photo.ui.activity.filter.FilterResultActivity
import android.content.Context
import android.view.View
import app.util.AppUtils
import app.util.GenerateLimiter
import io.bidmachine.media3.common.Format
import io.bidmachine.media3.exoplayer.DecoderCounters
import io.bidmachine.media3.exoplayer.drm.DefaultDrmSessionManager
import io.bidmachine.media3.exoplayer.source.ads.AdsMediaSource
import io.bidmachine.media3.exoplayer.video.VideoRendererEventListener
import io.bidmachine.rendering.ad.fullscreen.FullScreenAd
import java.io.File
import org.json.JSONException

/**
 * Runs one deferred action chosen by kind. first and second are cast to the types that kind
 * expects, so pairing a kind with the wrong arguments throws ClassCastException.
 */
internal class TaskRunnable(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?
) : Runnable {
    override fun run() {
        when (kind) {
            // FilterResultCallback.onSuccess
            0 -> {
                val activity = first as FilterResultActivity
                val file = second as File?
                try {
                    // Skips every view update when the activity is already destroyed or no file
                    // arrived.
                    if (activity.isDestroyed || file == null) return
                    com.bumptech.glide.p02z.x022(activity).x077(activity).x044(activity.binding.badgeTwo)
                    activity.binding.badgeTwo.visibility = View.GONE
                    activity.binding.badgeOne.visibility = View.GONE
                    // Counted only after the destroyed and null checks, so a result that never
                    // reached the screen is not recorded.
                    GenerateLimiter.recordGenerate()
                    activity.resultFile = file
                    com.bumptech.glide.p02z.x022(activity).x077(activity).a(file).o(activity.binding.thumbThree)
                    com.bumptech.glide.p02z.x022(activity).x077(activity).a(file).o(activity.binding.thumbFour)
                    activity.updateWatermarkViews()
                    AppUtils.setOnClickAction(activity.binding.watermarkClose, WaterMarkClickHandler(activity))
                    // The icons and tools become usable only after a result file is shown.
                    activity.binding.iconThree.alpha = 1f
                    activity.binding.iconFour.alpha = 1f
                    activity.binding.iconThree.isClickable = true
                    activity.binding.iconFour.isClickable = true
                    activity.binding.toolThree.isClickable = true
                    activity.binding.toolTwo.visibility = View.VISIBLE
                    activity.binding.ivCompare.visibility = View.VISIBLE
                } catch (e: Exception) {
                    // Any failure here is only printed, and the remaining steps of this block are
                    // skipped.
                    e.printStackTrace()
                }
            }
            // Publishes the install event once per application id
            1 -> {
                val context = first as Context
                val applicationId = second as String
                val sdk = p3.h_2.x011
                // Nothing is published when h4.p01z.x022(sdk) returns true.
                if (!h4.p01z.x022(sdk)) {
                    try {
                        try {
                            val attribution = com.facebook.internal.p01z.p01z_2.x011(context)
                            val attrPrefs = context.getSharedPreferences("com.facebook.sdk.attributionTracking", 0)
                            val pingKey = "ping$applicationId"
                            // A value of 0 means no ping is stored for this application id.
                            val lastPing = attrPrefs.getLong(pingKey, 0L)
                            val event = try {
                                x3.p06f.x011(
                                    x3.p06f.p01z.MOBILE_INSTALL_EVENT,
                                    attribution,
                                    com.facebook.appevents.p10j.p01z.x011(context),
                                    p3.h_2.x066(context),
                                    context
                                )
                            } catch (e: JSONException) {
                                // JSON errors are wrapped and rethrown, then swallowed by the
                                // catch below like any other Exception.
                                throw p3.b_2("An error occurred while publishing install.", e)
                            }
                            // For example, application id "123" gives the path "123/activities".
                            val path = String.format("%s/activities", applicationId)
                            val request = p3.k_2.p03x.x088(null, path, event, null)
                            // Because of short-circuiting, request.x033() is never called once a
                            // ping is stored. The timestamp is written only on the first ping, and
                            // only when x033 is null.
                            if (lastPing != 0L || request.x033().x033 != null) {
                                // already pinged or the request failed
                            } else {
                                val editor = attrPrefs.edit()
                                // Storing the time makes lastPing nonzero, so later runs for this
                                // id write nothing.
                                editor.putLong(pingKey, System.currentTimeMillis())
                                editor.apply()
                            }
                        } catch (e: Exception) {
                            // publishing failures are ignored
                        }
                    } catch (throwable: Throwable) {
                        // Only throwables that are not Exceptions reach this point, because
                        // Exceptions are caught inside.
                        h4.p01z.x011(sdk, throwable)
                    }
                }
            }
            2 -> {
                // Only the entry's key is used as the listener. Its value is ignored.
                val entry = first as Map.Entry<*, *>
                val payload = second as w8.p01z
                val listener = entry.key as w8.p02z
                listener.x011(payload)
            }
            3 -> {
                DefaultDrmSessionManager.p04c.x022(first as DefaultDrmSessionManager.p04c, second as Format)
            }
            4 -> {
                AdsMediaSource.x033(first as AdsMediaSource, second as AdsMediaSource.p03x)
            }
            5 -> {
                VideoRendererEventListener.EventDispatcher.x099(first as VideoRendererEventListener.EventDispatcher, second as DecoderCounters)
            }
            else -> {
                // Every kind outside 0 to 5 lands here, so the caller must pass a FullScreenAd and
                // an Error.
                val clientListener = first as FullScreenAd
                val mediaError = second as io.bidmachine.rendering.model.Error
                FullScreenAd.x044(clientListener, mediaError)
            }
        }
    }
}
