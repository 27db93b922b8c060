/*
 * Shows a camera screen for taking an avatar photo, using the front camera by default. initViews
 * sets up the close, capture and switch-camera listeners and creates a single-thread executor. If
 * camera permission is held, it also starts the camera. onResume requests the camera provider
 * again each time, and onPause unbinds all use cases. The activity registers on EventBus and
 * finishes when an AvatarPhotoSelectedEvent is posted.
 */
package ai.art.generator.paint.draw.photo.ui.activity

import app.ui.binding.AvatarTakePhotoBinding
import ai.art.generator.paint.draw.photo.model.AvatarPhotoSelectedEvent

import android.graphics.Color
import android.os.Bundle
import android.view.View

import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding

import f.CameraProviderListener
import f.CanvasClickListener
import f.TakePhotoClickListener
import app.ui.base.BaseBindingActivity as ViewBindingActivity

import j.ViewUtils

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AvatarTakePhotoActivity : ViewBindingActivity<AvatarTakePhotoBinding>() {
    var imageCapture: ImageCapture? = null
    /**
     * Lateinit, so onPause checks isInitialized before use, and pausing before it is assigned does
     * not throw.
     */
    lateinit var cameraProvider: ProcessCameraProvider
    var cameraReady = false
    lateinit var cameraExecutor: ExecutorService
    var cameraSelector: CameraSelector = CameraSelector.DEFAULT_FRONT_CAMERA

    fun startCamera() {
        val cameraProviderFuture = ProcessCameraProvider.getInstance(this)

        // The listener runs on the main executor once the provider future completes.
        cameraProviderFuture.addListener(CameraProviderListener(this, cameraProviderFuture, 0), ContextCompat.getMainExecutor(this))
    }

    override fun inflateBinding(): AvatarTakePhotoBinding {
        return AvatarTakePhotoBinding.inflate(layoutInflater)
    }

    companion object {
        const val CODE: Int = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAvatarPhotoSelectedEvent(event: AvatarPhotoSelectedEvent) {
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // cameraExecutor is assigned in initViews, so this relies on initViews having run before
        // destruction.
        cameraExecutor.shutdown()
        EventBus.getDefault().unregister(this)
    }

    override fun onPause() {
        super.onPause()
        if (this::cameraProvider.isInitialized) {
            try {
                // Exceptions from unbinding are ignored, so pausing never fails on them.
                cameraProvider.unbindAll()
            } catch (e: Exception) {

            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Called on every resume because onPause unbinds all camera use cases.
        startCamera()
    }

    override fun initViews() {
        window.decorView.systemUiVisibility = (
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                )
        window.statusBarColor = Color.TRANSPARENT

        binding.closeButton.setOnClickListener(
            TakePhotoClickListener(this, 0)
        )
        binding.switchCameraButton.setOnClickListener(CanvasClickListener(this))
        binding.captureButton.setOnClickListener(
            TakePhotoClickListener(this, 1)
        )

        // Shut down in onDestroy.
        cameraExecutor = Executors.newSingleThreadExecutor()

        // The camera is started here only when permission is already held.
        if (ViewUtils.hasCameraPermission(this)) {
            startCamera()
        }
    }
}
