package ai.art.generator.paint.draw.photo.ui.activity

import adapter.ChooseStyleAdapter
import ai.art.generator.paint.draw.photo.BaseApplication
import ai.art.generator.paint.draw.photo.R
import ai.art.generator.paint.draw.photo.constants.GenderType
import ai.art.generator.paint.draw.photo.model.SharedAvatarBean
import ai.art.generator.paint.draw.photo.start.StartFlow
import ai.art.generator.paint.draw.photo.start.StartServer
import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.camera.lifecycle.ProcessCameraProvider
import billing.backToUnpaid
import camera.StandInCamera
import com.google.android.material.bottomsheet.BottomSheetDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** Flow two: role → styles from the stand-in server → a gallery photo through the crop and face check → the purchase screen → avatars. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class AvatarFlowTwoTest {
    private val app get() = RuntimeEnvironment.getApplication() as BaseApplication

    @Before
    fun setUp() {
        // The network is up, as on a device: the style screen checks it before fetching. The
        // device has a camera (the upload sheet offers the gallery only then).
        StartFlow.asOnDevice()
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA, true)
        StartServer.up()
        SharedAvatarBean.reset()
    }

    @After
    fun tearDown() {
        SharedAvatarBean.reset()
        backToUnpaid()
    }

    /** Continue → the sheet's gallery option → a picked photo (a skin-toned face blob, or none) → the crop's confirm. */
    private fun pickAndCrop(upload: AvatarUploadPhotoActivity, withFace: Boolean): AvatarFaceRecognizeActivity {
        StartFlow.tap(upload.binding.tvContinue)
        val sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
        StartFlow.tap(sheet.findViewById<View>(R.id.left_view)!!)
        val pickIntent = shadowOf(upload).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, shadowOf(upload).nextStartedActivity.action)
        val bitmap = Bitmap.createBitmap(96, 96, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
        if (withFace) for (x in 24 until 72) for (y in 16 until 80) bitmap.setPixel(x, y, Color.rgb(224, 172, 140))
        val picked = File(app.cacheDir, "picked.png")
        picked.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(upload).receiveResult(pickIntent.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        val crop = next<AvatarImageCropActivity>()
        StartFlow.tap(crop.binding.topDivider)
        return next<AvatarFaceRecognizeActivity>()
    }

    @Test
    fun pickedPhotoIsWalkedThroughCropAndFaceCheckToSavedAvatars() {
        val role = StartFlow.launch(Intent(app, AvatarSelectRoleActivity::class.java)) as AvatarSelectRoleActivity
        StartFlow.tap(role.binding.tvMale)
        StartFlow.tap(role.binding.tvContinue)
        assertEquals(GenderType.MALE.ordinal, SharedAvatarBean.avatarBean.sex)

        val pick = next<AvatarPickStyleActivity>()
        // The server's three styles; the recommended one is preselected.
        val styles = StartFlow.await { pick.binding.styleRecycler.adapter as ChooseStyleAdapter? }
        assertEquals(listOf("Fantasy", "Cyberpunk", "Watercolor"), styles.data.map { it.style_name })
        assertEquals(0, styles.selectPos)
        StartFlow.tap(pick.binding.tvContinue)

        val upload = next<AvatarUploadPhotoActivity>()
        assertEquals(1, upload.intent.getIntExtra("style_id", -1))
        assertEquals("Fantasy", upload.intent.getStringExtra("style_name"))
        val face = pickAndCrop(upload, withFace = true)
        StartFlow.await { face.isFinishing.takeIf { it } }

        // The face check's event shows the photo on the upload screen; Continue then opens the purchase screen.
        assertEquals(View.VISIBLE, upload.binding.clPhoto.visibility)
        StartFlow.tap(upload.binding.tvContinue)
        val purchase = next<OnetimePurchaseActivity>()
        assertEquals("Fantasy", purchase.intent.getStringExtra("style_name"))
        assertTrue(SharedAvatarBean.avatarBean.photosPath.contains("avatarCrop.jpeg"))
        buyAndSaveAvatars(purchase)
    }

    @Test
    fun chosenPhotoCanBeClosedAndOneWithoutAFaceIsRefused() {
        val upload = StartFlow.launch(Intent(app, AvatarUploadPhotoActivity::class.java)) as AvatarUploadPhotoActivity
        val withFace = pickAndCrop(upload, withFace = true)
        StartFlow.await { withFace.isFinishing.takeIf { it } }
        // The chosen photo shows across the screen; its close takes it away.
        assertTrue(upload.binding.ivPhoto.width > upload.binding.rootLayout.width / 2)
        StartFlow.tap(upload.binding.uploadClose)
        assertEquals(View.GONE, upload.binding.clPhoto.visibility)
        assertEquals(upload.getString(R.string.upload_photos), upload.binding.tvContinue.text.toString())

        val face = pickAndCrop(upload, withFace = false)
        // The face check says so in a tip; closing it closes the check, and no photo is handed on.
        val tip = StartFlow.await { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing } }
        tip.dismiss()
        StartFlow.idle()
        assertTrue(face.isFinishing)
        assertEquals(View.GONE, upload.binding.clPhoto.visibility)
        assertEquals("", SharedAvatarBean.avatarBean.photosPath)
    }

    /** The avatar camera (no screen routes to it; reached by its intent): a capture, the retake screen's confirm, the face check. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun cameraPictureGoesThroughRetakeToTheFaceCheck() {
        StandInCamera.scene = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply {
            eraseColor(Color.BLUE)
            for (x in 20 until 44) for (y in 8 until 40) setPixel(x, y, Color.rgb(224, 172, 140))
        }
        ProcessCameraProvider.configureInstance(StandInCamera.config())
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val camera = StartFlow.launch(Intent(app, AvatarTakePhotoActivity::class.java)) as AvatarTakePhotoActivity
        StartFlow.await { camera.imageCapture?.takeIf { camera.cameraReady } }
        StartFlow.tap(camera.binding.captureButton)
        val retake = next<AvatarRetakeActivity>()
        assertTrue(retake.intent.getStringExtra("image_path")!!.endsWith("pic/avatarTakePhoto.jpeg"))
        StartFlow.tap(retake.b.confirmView)
        val face = next<AvatarFaceRecognizeActivity>()
        // A face found: the check hands the photo on, which closes it and the camera.
        StartFlow.await { (face.isFinishing && camera.isFinishing).takeIf { it } }
    }
}
