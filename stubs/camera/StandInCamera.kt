/*
 * Stand-in for the camera device, which can't be had under Robolectric (CameraX itself is served).
 * `StandInCamera.config()` is a CameraX configuration with a back camera "0" and a front camera "1"
 * that test or start code gives ProcessCameraProvider.configureInstance before a screen binds.
 * Use cases bind at the first size they ask for; preview frames are not drawn; a still capture is a
 * JPEG of `scene` (what the lens sees, a bitmap test code may set) at the capture's size, handed
 * to ImageCapture's own pipeline, which saves it.
 */
package camera

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.SurfaceTexture
import android.util.Range
import android.util.Rational
import android.util.Size
import android.view.Surface
import androidx.camera.core.CameraIdentifier
import androidx.camera.core.CameraInfo
import androidx.camera.core.CameraSelector
import androidx.camera.core.CameraState
import androidx.camera.core.CameraXConfig
import androidx.camera.core.DynamicRange
import androidx.camera.core.ExposureState
import androidx.camera.core.FocusMeteringAction
import androidx.camera.core.FocusMeteringResult
import androidx.camera.core.ImageInfo
import androidx.camera.core.ImageProxy
import androidx.camera.core.ImageReaderProxyProvider
import androidx.camera.core.ImmutableImageInfo
import androidx.camera.core.UseCase
import androidx.camera.core.ZoomState
import androidx.camera.core.concurrent.CameraCoordinator
import androidx.camera.core.impl.AttachedSurfaceInfo
import androidx.camera.core.impl.CameraCaptureCallback
import androidx.camera.core.impl.CameraControlInternal
import androidx.camera.core.impl.CameraDeviceSurfaceManager
import androidx.camera.core.impl.CameraFactory
import androidx.camera.core.impl.CameraInfoInternal
import androidx.camera.core.impl.CameraInternal
import androidx.camera.core.impl.CaptureConfig
import androidx.camera.core.impl.Config
import androidx.camera.core.impl.ConstantObservable
import androidx.camera.core.impl.EncoderProfilesProvider
import androidx.camera.core.impl.ImageCaptureConfig
import androidx.camera.core.impl.ImageReaderProxy
import androidx.camera.core.impl.LiveDataObservable
import androidx.camera.core.impl.MutableOptionsBundle
import androidx.camera.core.impl.Quirks
import androidx.camera.core.impl.SessionConfig
import androidx.camera.core.impl.StreamSpec
import androidx.camera.core.impl.StreamUseCase
import androidx.camera.core.impl.SurfaceConfig
import androidx.camera.core.impl.SurfaceStreamSpecQueryResult
import androidx.camera.core.impl.TagBundle
import androidx.camera.core.impl.Timebase
import androidx.camera.core.impl.UseCaseConfig
import androidx.camera.core.impl.UseCaseConfigFactory
import androidx.camera.core.impl.utils.CameraOrientationUtil
import androidx.camera.core.impl.utils.futures.Futures
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.common.util.concurrent.ListenableFuture
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.util.concurrent.Executor

object StandInCamera {
    /** What the lens sees; a capture is this picture scaled to the capture's size. */
    @JvmStatic
    var scene: Bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GRAY) }

    /** The reader of the bound ImageCapture, where a still capture's image goes. */
    private var reader: Reader? = null

    @JvmStatic
    fun config(): CameraXConfig = CameraXConfig.Builder()
        .setCameraFactoryProvider { _, _, _, _, _, _ -> Factory }
        .setDeviceSurfaceManagerProvider { _, _, _ -> SurfaceManager }
        .setUseCaseConfigFactoryProvider { UseCaseConfigFactory { type, _ -> defaults(type) } }
        .build()

    /** What the camera implementation adds to each use case: no camera2 options, and our image reader. */
    private fun defaults(type: UseCaseConfigFactory.CaptureType): Config = MutableOptionsBundle.create().apply {
        insertOption(UseCaseConfig.OPTION_DEFAULT_SESSION_CONFIG, SessionConfig.Builder().build())
        // These unpackers ignore every option, so camera2 session and capture options a use case
        // carries never reach a request, whereas CameraX's camera2 implementation copies them in.
        insertOption(UseCaseConfig.OPTION_SESSION_CONFIG_UNPACKER, SessionConfig.OptionUnpacker { _, _, _ -> })
        insertOption(UseCaseConfig.OPTION_CAPTURE_CONFIG_UNPACKER, CaptureConfig.OptionUnpacker { _, _ -> })
        if (type == UseCaseConfigFactory.CaptureType.IMAGE_CAPTURE) insertOption(
            ImageCaptureConfig.OPTION_IMAGE_READER_PROXY_PROVIDER,
            ImageReaderProxyProvider { w, h, format, max, _ -> Reader(w, h, format, max).also { reader = it } })
    }

    private object Factory : CameraFactory {
        val cameras = mapOf("0" to Camera("0", CameraSelector.LENS_FACING_BACK), "1" to Camera("1", CameraSelector.LENS_FACING_FRONT))
        override fun getCamera(cameraId: String): CameraInternal = cameras.getValue(cameraId)
        override fun getAvailableCameraIds(): Set<String> = cameras.keys
        override fun getCameraCoordinator(): CameraCoordinator = Coordinator
        override fun getCameraManager(): Any? = null
        override fun getCameraPresenceSource() = ConstantObservable.withValue(cameras.keys.map { CameraIdentifier.create(it) })
        override fun onCameraIdsUpdated(cameraIds: List<String>) {}
    }

    private object SurfaceManager : CameraDeviceSurfaceManager {
        /**
         * Every stream is reported as a PRIV surface of preview size whatever its format or size,
         * while CameraX's camera2 implementation gives JPEG and YUV streams their own types.
         */
        override fun transformSurfaceConfig(mode: Int, id: String, format: Int, size: Size, streamUseCase: StreamUseCase) =
            SurfaceConfig.create(SurfaceConfig.ConfigType.PRIV, SurfaceConfig.ConfigSize.PREVIEW, streamUseCase)
        /**
         * Each use case gets its first candidate size, or 640x480 when it has none, with no check
         * against the device's supported stream combinations as CameraX's camera2 implementation
         * makes.
         */
        override fun getSuggestedStreamSpecs(
            mode: Int, id: String, existing: List<AttachedSurfaceInfo>, sizes: Map<UseCaseConfig<*>, List<Size>>,
            stabilization: Boolean, video: Boolean, featureCombo: Boolean, frameRates: Boolean,
        ) = SurfaceStreamSpecQueryResult(
            sizes.mapValues { StreamSpec.builder(it.value.firstOrNull() ?: Size(640, 480)).build() },
            existing.associateWith { StreamSpec.builder(it.size).build() }, 30)
        override fun onCamerasUpdated(cameraIds: List<String>) {}
    }

    private object Coordinator : CameraCoordinator {
        override fun getConcurrentCameraSelectors(): List<List<CameraSelector>> = emptyList()
        override fun getActiveConcurrentCameraInfos(): List<CameraInfo> = emptyList()
        override fun setActiveConcurrentCameraInfos(cameraInfos: List<CameraInfo>) {}
        override fun getPairedConcurrentCameraId(cameraId: String): String? = null
        override fun getCameraOperatingMode() = CameraCoordinator.CAMERA_OPERATING_MODE_SINGLE
        override fun setCameraOperatingMode(cameraOperatingMode: Int) {}
        override fun addListener(listener: CameraCoordinator.ConcurrentCameraModeListener) {}
        override fun removeListener(listener: CameraCoordinator.ConcurrentCameraModeListener) {}
        override fun shutdown() {}
        override fun onCamerasUpdated(cameraIds: List<String>) {}
    }

    /** A camera that opens at once; its still captures are pictures of the scene. */
    private class Camera(id: String, facing: Int) : CameraInternal {
        private val state = LiveDataObservable<CameraInternal.State>().apply { postValue(CameraInternal.State.CLOSED) }
        private val info = Info(id, facing)
        /**
         * Goes straight to OPEN, skipping the OPENING state a CameraX camera passes through.
         */
        override fun open() = state.postValue(CameraInternal.State.OPEN)
        override fun close() = state.postValue(CameraInternal.State.CLOSED)
        override fun release(): ListenableFuture<Void> = Futures.immediateFuture(null)
        override fun getCameraState() = state
        override fun attachUseCases(useCases: Collection<UseCase>) = useCases.forEach { it.onSessionStart(); it.onCameraControlReady() }
        override fun detachUseCases(useCases: Collection<UseCase>) = useCases.forEach { it.onSessionStop() }
        override fun getCameraControlInternal(): CameraControlInternal = Control
        override fun getCameraInfoInternal(): CameraInfoInternal = info
        override fun onUseCaseActive(useCase: UseCase) {}
        override fun onUseCaseInactive(useCase: UseCase) {}
        override fun onUseCaseUpdated(useCase: UseCase) {}
        override fun onUseCaseReset(useCase: UseCase) {}
    }

    /** A 640x480 sensor mounted at 0 degrees, without flash, zoom or exposure control. */
    private class Info(private val id: String, private val facing: Int) : CameraInfoInternal {
        override fun getCameraId() = id
        override fun getLensFacing() = facing
        override fun getSensorRotationDegrees() = getSensorRotationDegrees(Surface.ROTATION_0)
        /**
         * Sensor orientation is fixed at 0 here instead of read from the device, so ROTATION_90
         * gives 270 for the back camera and 90 for the front.
         */
        override fun getSensorRotationDegrees(relativeRotation: Int) = CameraOrientationUtil.getRelativeImageRotation(
            CameraOrientationUtil.surfaceRotationToDegrees(relativeRotation), 0, facing == CameraSelector.LENS_FACING_BACK)
        override fun hasFlashUnit() = false
        override fun getTorchState(): LiveData<Int> = MutableLiveData(0)
        /**
         * A fresh LiveData that never holds a value, unlike CameraX, whose zoom state starts out
         * holding the camera's zoom ratio.
         */
        override fun getZoomState(): LiveData<ZoomState> = MutableLiveData()
        override fun getExposureState(): ExposureState = Exposure
        /**
         * Reports OPEN whatever state the Camera holds, while CameraX's camera info follows the
         * camera's actual state.
         */
        override fun getCameraState(): LiveData<CameraState> = MutableLiveData(CameraState.create(CameraState.Type.OPEN))
        override fun getImplementationType() = "StandIn"
        override fun getCameraSelector(): CameraSelector = CameraSelector.Builder().requireLensFacing(facing).build()
        /**
         * Gives the id string, not the CameraCharacteristics that CameraX's camera2 implementation
         * returns, so casting it fails.
         */
        override fun getCameraCharacteristics(): Any = id
        override fun getPhysicalCameraCharacteristics(physicalCameraId: String): Any? = null
        override fun addSessionCaptureCallback(executor: Executor, callback: CameraCaptureCallback) {}
        override fun removeSessionCaptureCallback(callback: CameraCaptureCallback) {}
        override fun getCameraQuirks() = Quirks(emptyList())
        override fun getEncoderProfilesProvider(): EncoderProfilesProvider = EncoderProfilesProvider.EMPTY
        override fun getTimebase() = Timebase.UPTIME
        override fun getSupportedOutputFormats() = setOf(ImageFormat.JPEG, ImageFormat.YUV_420_888, ImageFormat.PRIVATE)
        override fun getSupportedResolutions(format: Int) = listOf(Size(640, 480))
        override fun getSupportedHighResolutions(format: Int): List<Size> = emptyList()
        override fun getSupportedDynamicRanges() = setOf(DynamicRange.SDR)
        override fun isHighSpeedSupported() = false
        override fun getSupportedHighSpeedFrameRateRanges(): Set<Range<Int>> = emptySet()
        override fun getSupportedHighSpeedFrameRateRangesFor(size: Size): Set<Range<Int>> = emptySet()
        override fun getSupportedHighSpeedResolutions(): List<Size> = emptyList()
        override fun getSupportedHighSpeedResolutionsFor(fpsRange: Range<Int>): List<Size> = emptyList()
        override fun getSensorRect() = Rect(0, 0, 640, 480)
        override fun isPreviewStabilizationSupported() = false
        override fun isVideoStabilizationSupported() = false
    }

    /** A still capture puts one picture of the scene into the reader per request. */
    private object Control : CameraControlInternal {
        private var flashMode = 0
        /**
         * Flash type, capture mode and the configs' contents are ignored; each config simply
         * yields one picture of the scene.
         */
        override fun submitStillCaptureRequests(captureConfigs: List<CaptureConfig>, captureMode: Int, flashType: Int): ListenableFuture<List<Void?>> {
            val target = reader ?: return Futures.immediateFailedFuture(IllegalStateException("no image capture bound"))
            captureConfigs.forEach { target.capture() }
            return Futures.immediateFuture(captureConfigs.map { null })
        }
        override fun getFlashMode() = flashMode
        override fun setFlashMode(flashMode: Int) { this.flashMode = flashMode }
        override fun addZslConfig(sessionConfigBuilder: SessionConfig.Builder) {}
        override fun clearZslConfig() {}
        override fun setZslDisabledByUserCaseConfig(disabled: Boolean) {}
        override fun isZslDisabledByByUserCaseConfig() = true
        override fun getSessionConfig(): SessionConfig = SessionConfig.defaultEmptySessionConfig()
        override fun addInteropConfig(config: Config) {}
        override fun clearInteropConfig() {}
        override fun getInteropConfig(): Config = MutableOptionsBundle.create()
        /**
         * Succeeds although there is no flash unit; CameraX fails a torch request with
         * IllegalStateException on a camera without one.
         */
        override fun enableTorch(torch: Boolean): ListenableFuture<Void> = Futures.immediateFuture(null)
        override fun startFocusAndMetering(action: FocusMeteringAction): ListenableFuture<FocusMeteringResult> =
            Futures.immediateFuture(FocusMeteringResult.emptyInstance())
        override fun cancelFocusAndMetering(): ListenableFuture<Void> = Futures.immediateFuture(null)
        override fun setZoomRatio(ratio: Float): ListenableFuture<Void> = Futures.immediateFuture(null)
        override fun setLinearZoom(linearZoom: Float): ListenableFuture<Void> = Futures.immediateFuture(null)
        override fun setExposureCompensationIndex(value: Int): ListenableFuture<Int> = Futures.immediateFuture(0)
    }

    private object Exposure : ExposureState {
        override fun getExposureCompensationIndex() = 0
        override fun getExposureCompensationRange() = Range(0, 0)
        override fun getExposureCompensationStep() = Rational.ZERO
        override fun isExposureCompensationSupported() = false
    }

    /** ImageCapture's image reader: holds the captured JPEGs until the pipeline takes them. */
    private class Reader(private val w: Int, private val h: Int, private val format: Int, private val max: Int) : ImageReaderProxy {
        /**
         * Holds any number of images and never enforces max, whereas Android's ImageReader throws
         * IllegalStateException once maxImages images are acquired.
         */
        private val images = ArrayDeque<ImageProxy>()
        private var listener: ImageReaderProxy.OnImageAvailableListener? = null
        private var executor: Executor? = null
        private val surface = Surface(SurfaceTexture(false))

        fun capture() {
            val jpeg = ByteArrayOutputStream().also {
                Bitmap.createScaledBitmap(scene, w, h, true).compress(Bitmap.CompressFormat.JPEG, 95, it)
            }.toByteArray()
            images.addLast(Jpeg(w, h, jpeg, ImmutableImageInfo.create(TagBundle.emptyBundle(), System.nanoTime(), 0, Matrix(), 0)))
            val l = listener ?: return
            executor?.execute { l.onImageAvailable(this) }
        }
        override fun acquireLatestImage(): ImageProxy? = images.removeLastOrNull()?.also { images.clear() }
        override fun acquireNextImage(): ImageProxy? = images.removeFirstOrNull()
        override fun close() { images.clear(); surface.release(); if (reader === this) reader = null }
        override fun getHeight() = h
        override fun getWidth() = w
        override fun getImageFormat() = format
        override fun getMaxImages() = max
        override fun getSurface() = surface
        override fun setOnImageAvailableListener(listener: ImageReaderProxy.OnImageAvailableListener, executor: Executor) {
            this.listener = listener; this.executor = executor
        }
        override fun clearOnImageAvailableListener() { listener = null; executor = null }
    }

    /** One captured JPEG image: a single plane holding the file's bytes. */
    private class Jpeg(private val w: Int, private val h: Int, bytes: ByteArray, private val info: ImageInfo) : ImageProxy {
        private var crop = Rect(0, 0, w, h)
        private val plane = object : ImageProxy.PlaneProxy {
            private val buffer = ByteBuffer.wrap(bytes)
            override fun getRowStride() = 0
            override fun getPixelStride() = 0
            override fun getBuffer(): ByteBuffer = buffer
        }
        /**
         * Frees nothing, while a camera2-backed ImageProxy closes its Image here.
         */
        override fun close() {}
        override fun getCropRect() = crop
        override fun setCropRect(rect: Rect?) { crop = rect ?: Rect(0, 0, w, h) }
        override fun getFormat() = ImageFormat.JPEG
        override fun getHeight() = h
        override fun getWidth() = w
        override fun getPlanes() = arrayOf(plane)
        override fun getImageInfo() = info
        /**
         * Null here, whereas an ImageProxy from a camera2 reader wraps an android.media.Image.
         */
        override fun getImage() = null
    }
}
