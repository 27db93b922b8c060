package f

import ai.art.generator.paint.draw.photo.ui.activity.AvatarRetakeActivity
import ai.art.generator.paint.draw.photo.ui.activity.AvatarTakePhotoActivity
import android.content.Intent
import android.view.View
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import app.util.appStorageDir
import java.io.File
import java.util.concurrent.Future

/**
 * The avatar camera's provider is ready ([kind] 0): the front or back camera (the screen's
 * cameraSelector) is bound with a preview and a capture use case.
 */
class CameraProviderListener(
    private val activity: AvatarTakePhotoActivity,
    private val future: Future<ProcessCameraProvider>,
    private val kind: Int
) : Runnable {
    override fun run() {
        if (kind != 0) return
        activity.cameraProvider = future.get()
        val preview = Preview.Builder().build()
        preview.setSurfaceProvider(activity.binding.viewFinder.surfaceProvider)
        activity.imageCapture = ImageCapture.Builder().build()
        try {
            activity.cameraProvider.unbindAll()
            activity.cameraProvider.bindToLifecycle(activity, activity.cameraSelector, preview, activity.imageCapture)
            activity.cameraReady = true
        } catch (e: Exception) {
            // No camera matches the selector: nothing is bound.
            activity.cameraReady = false
        }
    }
}

/** Switches between the front and back camera and binds again. */
class CanvasClickListener(private val activity: AvatarTakePhotoActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.cameraSelector = if (activity.cameraSelector == CameraSelector.DEFAULT_FRONT_CAMERA) {
            CameraSelector.DEFAULT_BACK_CAMERA
        } else {
            CameraSelector.DEFAULT_FRONT_CAMERA
        }
        activity.startCamera()
    }
}

/**
 * The avatar camera's buttons: [kind] 0 closes the screen, 1 takes a photo into
 * pic/avatarTakePhoto.jpeg and opens the retake screen with it.
 */
class TakePhotoClickListener(private val activity: AvatarTakePhotoActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> activity.finish()
            1 -> {
                val imageCapture = activity.imageCapture ?: return
                if (!activity.cameraReady) return
                // Taps while a capture runs are ignored.
                activity.cameraReady = false
                val dir = File(appStorageDir(activity), "pic").apply { mkdirs() }
                val file = File(dir, "avatarTakePhoto.jpeg")
                imageCapture.takePicture(
                    ImageCapture.OutputFileOptions.Builder(file).build(),
                    ContextCompat.getMainExecutor(activity),
                    object : ImageCapture.OnImageSavedCallback {
                        override fun onImageSaved(output: ImageCapture.OutputFileResults) {
                            activity.cameraReady = true
                            activity.startActivity(
                                Intent(activity, AvatarRetakeActivity::class.java).putExtra("image_path", file.path)
                            )
                        }

                        override fun onError(exception: ImageCaptureException) {
                            activity.cameraReady = true
                        }
                    }
                )
            }
        }
    }
}
