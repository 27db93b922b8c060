package ai.art.generator.paint.draw.photo.ui.activity

import ai.art.generator.paint.draw.photo.BaseApplication
import ai.art.generator.paint.draw.photo.R
import ai.art.generator.paint.draw.photo.constants.ModuleType
import ai.art.generator.paint.draw.photo.start.StartFlow
import ai.art.generator.paint.draw.photo.start.StartServer
import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ads.AdConfigs
import app.ads.AdManager
import app.ads3.AdConfig
import app.ads3.AdFormat
import ad.sdk.core.AdUnit
import app.ads3.Mediation
import app.util.AppUtils
import app.util.SwapLimiter
import app.util.appStorageDir
import androidx.camera.lifecycle.ProcessCameraProvider
import app.viewmodel.RefaceListViewModel
import camera.StandInCamera
import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import java.io.File
import kotlin.math.abs

/** The Swap tab's flow against the stand-in server and the face-detection stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class SwapFlowTest {
    private val app get() = RuntimeEnvironment.getApplication() as BaseApplication

    @Before
    fun setUp() {
        StartFlow.asOnDevice()
        // The enabled Continue card pulses for ever: frames come only as the test lets time pass.
        ShadowChoreographer.setPaused(true)
        StartServer.up()
    }

    @After
    fun tearDown() {
        StartServer.remoteConfig().clear()
        AdConfig.adUnits.clear()
    }

    private fun next(): Intent = StartFlow.await { shadowOf(app).nextStartedActivity }

    @Suppress("UNCHECKED_CAST")
    private fun <A : Activity> open(intent: Intent): A =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<A>, intent).setup().get()

    /** A photo: a blue background, with a skin-toned oval (a face to the detector) if [face]. */
    private fun photo(face: Boolean): File {
        val bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(40, 60, 160)) }
        if (face) for (x in 60 until 140) for (y in 50 until 150) bitmap.setPixel(x, y, Color.rgb(220, 170, 140))
        val file = File(appStorageDir(app), "pic/photo.jpeg").apply { parentFile!!.mkdirs() }
        return file.apply { outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 95, it) } }
    }

    /** Taps the rows of [list] until one opens a screen (ad rows open none). */
    private fun openRow(list: RecyclerView): Intent {
        StartFlow.await { list.childCount.takeIf { it > 0 } }
        for (i in 0 until list.childCount) {
            list.getChildAt(i).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(app).nextStartedActivity?.let { return it }
        }
        throw AssertionError("no row opens a screen")
    }

    private fun texts(view: View): List<String> =
        if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else listOfNotNull((view as? TextView)?.text?.toString())

    private fun shownDialogTexts(): List<String> =
        ShadowDialog.getLatestDialog()?.takeIf(Dialog::isShowing)?.let { texts(it.window!!.decorView) }.orEmpty()

    /** A rewarded ad is loaded, as the splash screen loads it for users under the daily limit. */
    private fun loadRewardedAd(activity: Activity) {
        val unit = AdConfigs.moduleAdConfig(app, ModuleType.MODULE_GENERATE).adUnitName
        AdConfig.adUnits[unit] = AdUnit(unit, AdFormat.REWARDED, Mediation.MAX, "rewarded-unit", null)
        AdManager.instance.loadGenerateAd(activity)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun galleryFaceIsSwappedIntoTheTemplateAndShownOnTheResult() {
        // The Swap tab's fetch fills the category cache that the list screens read.
        RefaceListViewModel().fetchRefaceList {}
        StartFlow.await { runBlocking { app.database.getRefaceCacheDao().getRefaceCacheBean() } }
        val more = Robolectric.buildActivity(RefaceMoreDetailActivity::class.java).setup().get()
        val detail = open<RefaceDetailActivity>(openRow(more.binding.recyclerView))
        val swap = open<SwapFaceActivity>(openRow(detail.binding.recyclerView))
        assertEquals("r31", swap.faceStyleId)

        // Add a face: the sheet's gallery choice, a picked photo, the crop, the face check.
        swap.binding.avatarImage.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        swap.photoSheetDialog!!.findViewById<View>(R.id.right_view)!!.performClick()
        val pick = shadowOf(swap).nextStartedActivityForResult
        shadowOf(app).clearNextStartedActivities()
        shadowOf(swap).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo(face = true))))
        val crop = open<SwapImageCropActivity>(next())
        crop.binding.topDivider.performClick()
        val recognize = open<FaceRecognizeActivity>(next())
        StartFlow.await { recognize.isFinishing.takeIf { it } }
        assertTrue(AppUtils.getSelectedFilePath(app).endsWith("pic/swapRecognizeSuccess.jpeg"))
        assertEquals(1f, swap.binding.cardContainer.alpha)

        // Continue: under the daily limit the rewarded ad plays, then the swap runs.
        loadRewardedAd(swap)
        swap.binding.cardContainer.performClick()
        open<RefaceGenerateActivity>(next())
        val resultIntent = next()
        assertEquals(SwapResultActivity::class.java.name, resultIntent.component!!.className)
        assertEquals("Fantasy", resultIntent.getStringExtra("face_cate_name"))
        val result = open<SwapResultActivity>(resultIntent)
        val shown = BitmapFactory.decodeFile(StartFlow.await { result.outputFile }.path)
        // The server's swap is computed from the uploaded face (its colours inverted).
        val centre = shown.getPixel(shown.width / 2, shown.height / 2)
        assertTrue(abs(Color.red(centre) - 35) < 30 && abs(Color.green(centre) - 85) < 30 && abs(Color.blue(centre) - 115) < 30)
        assertEquals(View.VISIBLE, result.binding.watermark.visibility)
        // The shown swap counts toward the day's free swaps.
        assertEquals(1, MMKV.defaultMMKV().decodeInt("swap_key_count"))
    }

    @Test
    fun photoWithoutAFaceGetsTheTipAndIsNotKept() {
        val intent = Intent(app, FaceRecognizeActivity::class.java)
            .putExtra("image_path", photo(face = false).path).putExtra("img_proportion", "1:1")
        val recognize = Robolectric.buildActivity(FaceRecognizeActivity::class.java, intent).setup().get()
        StartFlow.await { shownDialogTexts().takeIf { it.isNotEmpty() } }
        assertTrue(app.getString(R.string.could_not_detect) in shownDialogTexts())
        assertEquals("", AppUtils.getSelectedFilePath(app))
        assertFalse(recognize.isFinishing)
    }

    @Test
    fun reachingTheDailySwapLimitShowsUnlimitedOnceThenTheSubscription() {
        StartServer.remoteConfig()["swap_count"] = "1"
        SwapLimiter.recordSwap()
        val face = photo(face = true)
        MMKV.defaultMMKV().encode("pref_reface_select_file_path", Gson().toJson(listOf(face.path)))
        val intent = Intent(app, SwapFaceActivity::class.java)
            .putExtra("face_sty_id", "r11").putExtra("face_cate_id", "1").putExtra("face_cate_name", "Movies")
        val swap = Robolectric.buildActivity(SwapFaceActivity::class.java, intent).setup().get()
        // At the limit the watch-ad footer gives way to the plain title.
        assertEquals(View.GONE, swap.binding.footerLayout.visibility)

        swap.binding.cardContainer.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(app.getString(R.string.unlimited_creation) in shownDialogTexts())
        assertNull(shadowOf(app).nextStartedActivity)

        ShadowDialog.getLatestDialog().dismiss()
        swap.binding.cardContainer.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val billing = shadowOf(app).nextStartedActivity
        assertEquals(BillingActivity::class.java.name, billing.component!!.className)
        assertEquals("Swap", billing.getStringExtra("SUBSCRIBE_ROUTE"))
    }

    /** Native graphics: the app mirrors the picture with a matrix, which legacy graphics ignores. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun cameraPictureGoesToTheRetakeScreen() {
        // The lens sees red on its left and blue on its right.
        StandInCamera.scene = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply {
            eraseColor(Color.RED)
            for (x in 32 until 64) for (y in 0 until 48) setPixel(x, y, Color.BLUE)
        }
        ProcessCameraProvider.configureInstance(StandInCamera.config())
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val camera = Robolectric.buildActivity(TakePhotoActivity::class.java).setup().get()
        StartFlow.await { camera.imageCapture?.camera }
        camera.binding.thirdImage.performClick()

        val retake = next()
        assertEquals(RetakeActivity::class.java.name, retake.component!!.className)
        val picture = BitmapFactory.decodeFile(retake.getStringExtra("image_path"))
        assertEquals(640, picture.width)
        open<RetakeActivity>(retake)
        // The front camera's picture is mirrored, as the user saw it.
        assertTrue(Color.blue(picture.getPixel(100, 240)) > 200 && Color.red(picture.getPixel(540, 240)) > 200)
    }
}
