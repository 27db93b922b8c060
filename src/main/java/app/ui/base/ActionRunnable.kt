package app.ui.base

import ad.sdk.core.AdmobInterstitial
import ad.sdk.core.InterstitialLoadCallback
import ai.art.generator.paint.draw.photo.ui.activity.ResultActivity
import android.net.Uri
import android.util.Log
import android.util.Pair
import android.view.View
import android.widget.ImageView
import androidx.camera.camera2.interop.Camera2CameraControl
import androidx.concurrent.futures.CallbackToFutureAdapter
import apirequest.ApiRequest
import apirequest.ApiRequestBatch
import apirequest.ApiResponse
import app.ads3.AdConfig
import app.util.AppUtils
import app.util.GenerateLimiter
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import crashguard.CrashGuard
import indexing.IndexScheduler
import io.bidmachine.media3.exoplayer.MediaSourceList
import io.bidmachine.media3.exoplayer.drm.DrmSessionEventListener
import io.bidmachine.media3.exoplayer.hls.playlist.DefaultHlsPlaylistTracker
import java.io.File
import java.util.Timer
import java.util.TimerTask

/**
 * Like TaskRunnable but with a payload; both target and payload are cast per branch, so a
 * mismatched triple throws ClassCastException.
 */
class ActionRunnable(
    private val taskType: Int,
    private val target: Any,
    private val payload: Any?
) : Runnable {

    override fun run() {
        when (taskType) {
            0 -> {
                val activity = target as ResultActivity
                val result = payload as File?
                try {
                    // Nothing changes when the activity is destroyed or the file is null;
                    // exceptions are printed and swallowed.
                    if (!activity.isDestroyed) {
                        if (result != null) {

                            com.bumptech.glide.p02z.x022(activity).x077(activity)
                                .x044(activity.binding.shareIcon)

                            activity.binding.shareIcon.visibility = View.GONE
                            activity.binding.playIcon.visibility = View.GONE

                            // A generation is counted only once a result file exists.
                            GenerateLimiter.recordGenerate()

                            activity.file = result
                            // The same file is loaded into both the preview and the overlay image.
                            com.bumptech.glide.p02z.x022(activity).x077(activity).a(result).o(activity.binding.previewImage)
                            com.bumptech.glide.p02z.x022(activity).x077(activity).a(result).o(activity.binding.overlayImage)
                            activity.updateWatermarkVisibility()
                            val watermarkClose: ImageView = activity.binding.watermarkClose
                            AppUtils.setOnClickAction(watermarkClose, WatermarkRemoveClick(activity))
                            // Icons and controls become usable only after a result arrives.
                            activity.binding.iconTwo.setAlpha(1f)
                            activity.binding.iconThree.setAlpha(1f)
                            activity.binding.iconTwo.setClickable(true)
                            activity.binding.iconThree.setClickable(true)
                            activity.binding.controlsLayout.setClickable(true)
                            activity.binding.headerLayout.visibility = View.VISIBLE
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            1 -> {
                val control = target as Camera2CameraControl
                val innerCompleter = payload as CallbackToFutureAdapter.Completer<Void>
                Camera2CameraControl.x011(control, innerCompleter)
            }
            2 -> {
                val admobUnit = target as AdmobInterstitial
                val placementId = payload as String
                // startLoad is recorded before the request is sent; the callback keeps placementId
                // for the reply.
                admobUnit.startLoad(placementId)
                val adRequest = AdRequest.Builder().build()
                val ctx = AdConfig.context
                val callback = InterstitialLoadCallback(admobUnit, placementId)
                // The request uses admobUnit.adUnitId, not placementId.
                InterstitialAd.load(ctx, admobUnit.adUnitId, adRequest, callback)
            }
            3 -> {
                val state = target as com.applovin.exoplayer2.d.g_2.a_2
                val callback = payload as com.applovin.exoplayer2.d.g_2
                com.applovin.exoplayer2.d.g_2.a_2.x066(state, callback)
            }
            4 -> {
                val observers = target as ArrayList<Pair<ApiRequest.Callback, ApiResponse>>
                val sequence = payload as ApiRequestBatch
                // Every per-request callback completes before any batch callback runs.
                for (pair in observers) {
                    val addDrmTask: ApiRequest.Callback = pair.first
                    val event: ApiResponse = pair.second
                    addDrmTask.onCompleted(event)
                }

                val listeners = sequence.callbacks
                for (listener in listeners) {
                    listener.onBatchCompleted(sequence)
                }
            }
            5 -> {
                val callback = target as IndexScheduler
                val newJob = payload as TimerTask
                if (!CrashGuard.isDisabled(IndexScheduler::class.java)) {
                    try {
                        try {
                            // Any earlier timer is cancelled and previousSnapshot cleared so the
                            // new job starts without stale state.
                            callback.timer?.cancel()
                            callback.previousSnapshot = null

                            val timer = Timer()
                            // Runs newJob at once, then every 1000 ms on a new Timer thread.
                            // Throws IllegalStateException if newJob was already scheduled or
                            // cancelled; callback.timer is then not reassigned.
                            timer.scheduleAtFixedRate(newJob, 0, 1000)
                            callback.timer = timer
                        } catch (e: Exception) {
                            // Exceptions are logged here, so only Errors reach CrashGuard.report.
                            Log.e(IndexScheduler.TAG, "Error scheduling indexing job", e)
                        }
                    } catch (e: Throwable) {
                        CrashGuard.report(IndexScheduler::class.java, e)
                    }
                }
            }
            6 -> {
                val callback = target as com.facebook.internal.g_2.p02z
                callback.onSuccess()
            }
            7 -> {
                val mediaSourceList = target as MediaSourceList.p01z
                val messageAndStatus = payload as Pair<*, *>
                MediaSourceList.p01z.x066(mediaSourceList, messageAndStatus)
            }
            8 -> {
                val eventDispatcher = target as DrmSessionEventListener.EventDispatcher
                val eventListener = payload as DrmSessionEventListener
                DrmSessionEventListener.EventDispatcher.x055(eventDispatcher, eventListener)
            }
            else -> {
                val tracker = target as DefaultHlsPlaylistTracker.p03x
                val uri = payload as Uri
                DefaultHlsPlaylistTracker.p03x.x011(tracker, uri)
            }
        }
    }
}
