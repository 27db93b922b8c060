/*
 * Runs one of two jobs chosen by kind. Kind 0 binds CameraX preview and capture use cases for a
 * TakePhotoActivity, and kind 5 shows a held interstitial ad with a placement string. Other kinds
 * do nothing.
 */
package app.ui.base

import ai.art.generator.paint.draw.photo.ui.activity.TakePhotoActivity
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import ad.sdk.core.MaxInterstitialAdHolder
import java.util.concurrent.Future

class TaskDispatcher(val kind: Int, val target: Any, val argument: Any) : Runnable {
    override fun run() {
        // kind selects which deferred action runs on target with argument
        when (kind) {
            0 -> {
                target as TakePhotoActivity
                @Suppress("UNCHECKED_CAST")
                val cameraProviderFuture = argument as Future<ProcessCameraProvider>
                // get blocks until the provider future completes, and throws ExecutionException if
                // the future failed.
                target.cameraProvider = cameraProviderFuture.get()
                // Preview and capture share the display's current rotation, so captured images are
                // oriented the same way the preview shows them.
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
                    // bindToLifecycle ties the camera to the activity's lifecycle, so it opens and
                    // closes with it. If binding fails, nothing stays bound, because unbindAll has
                    // already run.
                    target.cameraProvider.bindToLifecycle(target, target.cameraSelector, preview, target.imageCapture)
                } catch (illegalStateException: Exception) {
                }
            }
            // Nothing happens when no interstitial ad is held.
            5 -> (target as MaxInterstitialAdHolder).interstitialAd?.showAd(argument as String)
        }
    }
}
