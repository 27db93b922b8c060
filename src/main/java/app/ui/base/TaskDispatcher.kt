package app.ui.base

import ai.art.generator.paint.draw.photo.ui.activity.TakePhotoActivity
import android.app.job.JobParameters
import android.content.Context
import android.util.Pair
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.CameraController
import androidx.profileinstaller.ProfileInstallerInitializer
import androidx.room.MultiInstanceInvalidationClient
import androidx.room.`MultiInstanceInvalidationClient$callback$1`
import androidx.room.QueryInterceptorDatabase
import ad.sdk.core.MaxInterstitialAdHolder
import com.amazon.device.ads.DTBMetricsProcessor
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import crashguard.ExceptionReporter
import io.bidmachine.media3.exoplayer.MediaSourceList
import io.bidmachine.media3.exoplayer.audio.AudioRendererEventListener
import io.bidmachine.media3.exoplayer.offline.DownloadHelper
import io.bidmachine.media3.exoplayer.video.VideoRendererEventListener
import io.bidmachine.rendering.ad.fullscreen.FullScreenAd
import java.io.IOException
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit

/**
 * kind fixes the types of target and argument; a mismatch throws ClassCastException when run.
 */
class TaskDispatcher(val kind: Int, val target: Any, val argument: Any) : Runnable {
    override fun run() {
        // kind selects which deferred action runs on target with argument
        when (kind) {
            0 -> {
                target as TakePhotoActivity
                @Suppress("UNCHECKED_CAST")
                val cameraProviderFuture = argument as Future<ProcessCameraProvider>
                // get() blocks the running thread until the provider is ready and throws
                // ExecutionException if obtaining it failed.
                target.cameraProvider = cameraProviderFuture.get()
                // Preview and capture share the display rotation so captures match what the
                // preview shows.
                val rotation = target.binding.previewView.display.rotation
                val preview = Preview.Builder()
                    .setTargetRotation(rotation)
                    .build()
                preview.setSurfaceProvider(target.binding.previewView.surfaceProvider)
                target.imageCapture = ImageCapture.Builder()
                    .setTargetRotation(rotation)
                    .build()
                try {
                    // Unbind use cases before rebinding
                    target.cameraProvider.unbindAll()
                    // Binding failures, such as no camera matching cameraSelector, are swallowed
                    // and leave nothing bound.
                    target.cameraProvider.bindToLifecycle(target, target.cameraSelector, preview, target.imageCapture)
                } catch (illegalStateException: Exception) {
                }
            }
            1 -> CameraController.x044(target as CameraController, argument as CameraSelector)
            2 -> ProfileInstallerInitializer.x011(target as ProfileInstallerInitializer, argument as Context)
            3 -> `MultiInstanceInvalidationClient$callback$1`.b(
                target as MultiInstanceInvalidationClient,
                argument as Array<String>
            )
            4 -> QueryInterceptorDatabase.e(target as QueryInterceptorDatabase, argument as String)
            // Nothing happens when no interstitial is loaded.
            5 -> (target as MaxInterstitialAdHolder).interstitialAd?.showAd(argument as String)
            6 -> {
                @Suppress("UNCHECKED_CAST")
                DTBMetricsProcessor.x022(target as DTBMetricsProcessor, argument as List<Nothing>)
            }
            7 -> {
                val accessTokenAppId = target as com.facebook.appevents.p01z
                val appEvent = argument as com.facebook.appevents.p03x
                if (!ExceptionReporter.isDisabled(com.facebook.appevents.p08g::class.java)) {
                    try {
                        val eventCollection = com.facebook.appevents.p08g.x033
                        synchronized(eventCollection) {
                            eventCollection.x044(accessTokenAppId)?.x011(appEvent)
                        }
                        // Unless the mode is EXPLICIT_ONLY, a count above x022 triggers x044 at
                        // once with EVENT_THRESHOLD.
                        if (com.facebook.appevents.b_2.p01z.x022()
                            != com.facebook.appevents.p10j.p02z.EXPLICIT_ONLY
                            && com.facebook.appevents.p08g.x033.x033() > com.facebook.appevents.p08g.x022
                        ) {
                            com.facebook.appevents.p08g.x044(com.facebook.appevents.e_2.EVENT_THRESHOLD)
                        } else if (com.facebook.appevents.p08g.x055 == null) {
                            com.facebook.appevents.p08g.x055 = com.facebook.appevents.p08g.x044.schedule(
                                com.facebook.appevents.p08g.x066,
                                15L,
                                TimeUnit.SECONDS
                            )
                        }
                    } catch (e: Throwable) {
                        // Any failure is reported and never thrown to the calling thread.
                        ExceptionReporter.report(com.facebook.appevents.p08g::class.java, e)
                    }
                }
            }
            // false tells JobScheduler not to reschedule this job.
            8 -> (target as JobInfoSchedulerService).jobFinished(argument as JobParameters, false)
            9 -> MediaSourceList.p01z.x055(target as MediaSourceList.p01z, argument as Pair<*, *>)
            10 -> AudioRendererEventListener.EventDispatcher.x011(
                target as AudioRendererEventListener.EventDispatcher,
                argument as Exception
            )
            11 -> DownloadHelper.x066(target as DownloadHelper, argument as IOException)
            12 -> VideoRendererEventListener.EventDispatcher.x044(
                target as VideoRendererEventListener.EventDispatcher,
                argument as String
            )
            else -> FullScreenAd.x011(target as FullScreenAd, argument as io.bidmachine.rendering.model.Error)
        }
    }
}
