package app.adlist

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.camera.core.ImageCapture
import androidx.lifecycle.ComputableLiveData
import androidx.profileinstaller.ProfileInstallerInitializer
import com.amazon.device.ads.DTBAdMRAIDInterstitialController
import com.amazon.device.ads.DTBMetricsProcessor
import com.amazon.device.ads.DtbOmSdkSessionManager
import device.DeviceState
import indexing.IndexingManager
import io.bidmachine.media3.exoplayer.hls.HlsSampleStreamWrapper
import io.bidmachine.rendering.ad.view.AdView
import java.util.Locale
import java.util.concurrent.ExecutorService
import messaging.IntentBridge
import org.json.JSONArray
import safety.CrashGuard
import sdk.ApiRequest
import sdk.Sdk

/**
 * Runs one deferred action chosen by kind. The target must be the type that branch casts to, or
 * run throws ClassCastException. Any kind outside 0..13 goes to the last branch.
 */
class DispatchRunnable(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> clearPlacements(target as AdPlacementController)
            1 -> dispatchVisibleRange(target as ViewImpressionTracker)
            2 -> ImageCapture.x033(target as ExecutorService)
            3 -> ComputableLiveData.x022(target as ComputableLiveData<*>)
            4 -> ProfileInstallerInitializer.x033(target as Context)
            5 -> DTBAdMRAIDInterstitialController.x066(target as DTBAdMRAIDInterstitialController)
            6 -> DTBMetricsProcessor.x011(target as DTBMetricsProcessor)
            7 -> DtbOmSdkSessionManager.x055(target as DtbOmSdkSessionManager)
            8 -> (target as com.applovin.exoplayer2.ui.f_2).b()
            9 -> startIndexingSession(target as String)
            10 -> finishTimedOutRequest(target as IntentBridge.Request)
            11 -> HlsSampleStreamWrapper.x022(target as HlsSampleStreamWrapper)
            12 -> io.bidmachine.media3.ui.p10j.x099(target as io.bidmachine.media3.ui.p10j)
            13 -> AdView.x044(target as AdView)
            else -> io.bidmachine.rendering.internal.adform.html.a_2.x033(
                target as io.bidmachine.rendering.internal.adform.html.a_2
            )
        }
    }

    private fun clearPlacements(controller: AdPlacementController) {
        val state = controller.state
        state.adsByPosition.clear()
        state.adPositions.clear()
        state.loadedPositions.clear()
    }

    // Reports the smallest and largest position among attached, visible views
    private fun dispatchVisibleRange(tracker: ViewImpressionTracker) {
        synchronized(tracker.lock) {
            // The flag is cleared first, under the lock, so changes arriving after this pass can
            // schedule another frame.
            tracker.frameScheduled = false
            // Both stay -1 when no view qualifies, and the listener then receives (-1, -1).
            var min = -1
            var max = -1
            for ((view, pos) in tracker.visiblePositions) {
                // Detached and non-VISIBLE views are skipped and never widen the range. For
                // example, visible 3, gone 7 and visible 5 report (3, 5).
                if (view != null && view.visibility == View.VISIBLE && view.parent != null) {
                    if (min == -1 && max == -1) {
                        min = pos
                        max = pos
                    } else {
                        min = minOf(min, pos)
                        max = maxOf(max, pos)
                    }
                }
            }

            // The listener is called while the tracker lock is still held.
            tracker.scrollListener?.onScrolled(min, max)
        }
    }

    private fun startIndexingSession(appId: String) {
        // Nothing runs while CrashGuard has IndexingManager disabled. Any Throwable below goes to
        // CrashGuard instead of propagating.
        if (!CrashGuard.isDisabled(IndexingManager::class.java)) {
            try {
                val parameters = Bundle()
                val context: Context = Sdk.getApplicationContext()
                val attributionIdentifiers = com.facebook.internal.p01z.p01z_2.x011(context)
                // extinfo always holds five strings: model, attribution id, "0", emulator flag and
                // locale. Missing values become empty strings so later entries keep their index.
                val extinfoArray = JSONArray()
                val model = Build.MODEL
                extinfoArray.put(model ?: "")
                if (attributionIdentifiers?.x011() != null) {
                    extinfoArray.put(attributionIdentifiers.x011())
                } else {
                    extinfoArray.put("")
                }
                extinfoArray.put("0")
                extinfoArray.put(if (DeviceState.isEmulator()) "1" else "0")
                var locale: Locale? = null
                // Reading the configuration locale may throw. A failure or a null result falls
                // back to Locale.getDefault().
                try {
                    locale = Sdk.getApplicationContext().resources.configuration.locale
                } catch (e: Exception) {
                }
                if (locale == null) {
                    locale = Locale.getDefault()
                }
                // This produces language and country joined by an underscore, for example "en_US".
                extinfoArray.put(locale!!.language + "_" + locale.country)
                val extinfo = extinfoArray.toString()
                parameters.putString("device_session_id", IndexingManager.currentDeviceSessionId())
                parameters.putString("extinfo", extinfo)
                // Locale.US keeps the path formatting independent of the device locale.
                val graphPath = String.format(Locale.US, "%s/app_indexing_session", appId)
                val jsonObject = ApiRequest.Factory.post(graphPath, parameters, null).execute().jsonObject
                val indexingEnabled = IndexingManager.indexingEnabled
                // A null response or an absent flag counts as disabled.
                indexingEnabled.set(
                    jsonObject != null && jsonObject.optBoolean("is_app_indexing_enabled", false)
                )
                if (!indexingEnabled.get()) {
                    // The device session id is dropped whenever indexing is disabled.
                    IndexingManager.deviceSessionId = null
                } else {
                    val viewIndexer = IndexingManager.viewIndexer
                    if (viewIndexer != null) {
                        viewIndexer.schedule()
                    }
                }
                IndexingManager.requestInFlight = false
            } catch (e: Throwable) {
                CrashGuard.handle(IndexingManager::class.java, e)
            }
        }
    }

    private fun finishTimedOutRequest(request: IntentBridge.Request) {
        Log.w(
            "FirebaseMessaging",
            "Service took too long to process intent: " + request.intent.action + " finishing."
        )
        // The pending request is completed with a null result after the timeout is logged.
        request.resultSource.trySetResult(null)
    }
}
