/*
 * Shows a CameraX preview for taking a photo, with back, capture and camera_flip buttons.
 * initViews makes the window draw behind a transparent status bar, wires the buttons, starts a
 * single-thread executor and binds the camera if permission is held. onResume binds again and
 * onPause unbinds every use case. Binding is asynchronous: bindCamera requests the
 * ProcessCameraProvider and hands the future to a RunnableDispatcher2 on the main thread. The
 * activity is registered on EventBus between onCreate and onDestroy, and it closes itself when a
 * RefacePhotoSelectedEvent arrives.
 */
package ai.art.generator.paint.draw.photo.ui.activity

import ai.art.generator.paint.draw.photo.R
import ai.art.generator.paint.draw.photo.model.RefacePhotoSelectedEvent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.ui.base.BannerAdActivity
import app.ui.base.CaptureClickListener
import app.ui.base.RunnableDispatcher2
import app.ui.base.SeeMoreClickListener
import app.ui.base.TakePhotoBackClickListener
import app.ui.binding.CameraPreviewBinding
import app.util.AppUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class TakePhotoActivity :
    BannerAdActivity<CameraPreviewBinding>() {
    /**
     * A single-thread executor created in initViews and shut down in onDestroy.
     */
    lateinit var cameraExecutor: ExecutorService
    var imageCapture: ImageCapture? = null
    /**
     * lateinit field; onPause checks isInitialized before using it.
     */
    lateinit var cameraProvider: ProcessCameraProvider
    var cameraStarted = false
    var cameraSelector: CameraSelector = CameraSelector.DEFAULT_FRONT_CAMERA

    // 手动绑定布局中的视图，缺少时抛出异常
    override fun inflateBinding(): CameraPreviewBinding {
        val view = layoutInflater.inflate(R.layout.activity_take_photo, null, false)
        // missingId is updated before each lookup, so the exception names the first absent view;
        // des_tv is checked but not kept.
        var missingId = R.id.bottom_bar
        val bottomBar = ViewBindings.findChildViewById<View>(view, R.id.bottom_bar)
        if (bottomBar != null) {
            missingId = R.id.camera_flip
            val firstImage = ViewBindings.findChildViewById<ImageView>(view, R.id.camera_flip)
            if (firstImage != null) {
                missingId = R.id.des_tv
                if (ViewBindings.findChildViewById<TextView>(view, R.id.des_tv) != null) {
                    missingId = R.id.img_back
                    val secondImage = ViewBindings.findChildViewById<ImageView>(view, R.id.img_back)
                    if (secondImage != null) {
                        missingId = R.id.take_photo
                        val thirdImage = ViewBindings.findChildViewById<ImageView>(view, R.id.take_photo)
                        if (thirdImage != null) {
                            missingId = R.id.top_view
                            val topView = ViewBindings.findChildViewById<View>(view, R.id.top_view)
                            if (topView != null) {
                                missingId = R.id.viewFinder
                                val viewFinder = ViewBindings.findChildViewById<PreviewView>(view, R.id.viewFinder)
                                if (viewFinder != null) {
                                    // Binding fields map as firstImage = camera_flip, secondImage
                                    // = img_back, thirdImage = take_photo.
                                    return CameraPreviewBinding(
                                        view as ConstraintLayout,
                                        bottomBar,
                                        firstImage,
                                        secondImage,
                                        thirdImage,
                                        topView,
                                        viewFinder
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    override fun initViews() {
        val window: Window = window
        val decorView: View = window.getDecorView()
        // LAYOUT_STABLE with LAYOUT_FULLSCREEN lets the layout extend under the status bar, which
        // is then made transparent.
        val option: Int =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        decorView.systemUiVisibility = option
        window.statusBarColor = Color.TRANSPARENT

        // img_back, take_photo and camera_flip get the back, capture and SeeMore listeners
        // respectively.
        binding.secondImage.setOnClickListener(
            TakePhotoBackClickListener(this)
        )
        binding.thirdImage.setOnClickListener(
            CaptureClickListener(this)
        )
        binding.firstImage.setOnClickListener(
            SeeMoreClickListener(this, 0)
        )

        // onDestroy calls shutdown on this lateinit field, so it must be set before the activity
        // is destroyed.
        cameraExecutor = Executors.newSingleThreadExecutor()
        // Without camera permission, no provider is requested here.
        if (AppUtils.hasCameraPermission(this)) {
            bindCamera()
        }
    }

    fun bindCamera() {
        val cameraProviderFuture = ProcessCameraProvider.getInstance(this)
        // The provider future completes asynchronously; once it does, the dispatcher, built with
        // the literal 1, this activity and the future, runs on the main executor.
        cameraProviderFuture.addListener(
            RunnableDispatcher2(1, this, cameraProviderFuture),
            ContextCompat.getMainExecutor(this)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered after super.onCreate and unregistered in onDestroy, so the subscriber below
        // receives events only while the activity exists.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        cameraExecutor.shutdown()
        EventBus.getDefault().unregister(this)
    }

    override fun onPause() {
        super.onPause()
        // The guard avoids UninitializedPropertyAccessException if pausing happens before
        // cameraProvider is assigned; exceptions from unbindAll are ignored so onPause still
        // completes.
        if (::cameraProvider.isInitialized) {
            try {
                cameraProvider.unbindAll()
            } catch (ignored: Exception) {
            }
        }
    }

    /**
     * Delivered on the main thread; any RefacePhotoSelectedEvent closes this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefacePhotoSelectedEvent(event: RefacePhotoSelectedEvent) {
        finish()
    }

    override fun onResume() {
        super.onResume()
        // Requests the provider again on every resume, after onPause's unbindAll; unlike
        // initViews, this path does not check camera permission.
        bindCamera()
    }
}
