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
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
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
import app.generator.callbacks.SwapStyleFragment
import ai.art.generator.paint.draw.photo.ui.activity.filter.assertSameColour
import ai.art.generator.paint.draw.photo.ui.activity.filter.centre
import ai.art.generator.paint.draw.photo.ui.activity.filter.rowWith
import ai.art.generator.paint.draw.photo.ui.activity.filter.saveAndShare
import androidx.core.graphics.drawable.toBitmap
import camera.StandInCamera
import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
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
import kotlin.math.abs

/** The Swap tab's flow against the stand-in server and the face-detection stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class SwapFlowTest {
    private val app get() = RuntimeEnvironment.getApplication() as BaseApplication

    @Before
    fun setUp() {
        StartFlow.asOnDevice()
        StartServer.up()
    }

    /** A photo: a blue background, with a skin-toned oval (a face to the detector) if [face]. */
    private fun photo(face: Boolean): File {
        // 200×200 pixels on a dark blue background; a face adds a block 80 wide (x 60–139) and 100
        // high (y 50–149) around the middle.
        val bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(40, 60, 160)) }
        if (face) for (x in 60 until 140) for (y in 50 until 150) bitmap.setPixel(x, y, Color.rgb(220, 170, 140))
        // The file's parent folder is created first, because writing to the file would fail
        // without it; each call overwrites the same pic/photo.jpeg.
        val file = File(appStorageDir(app), "pic/photo.jpeg").apply { parentFile!!.mkdirs() }
        return file.apply { outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 95, it) } }
    }

    /**
     * Gathers the text of every TextView under view, depth first. A ViewGroup adds only its
     * children's texts, and any other view adds nothing.
     */
    private fun texts(view: View): List<String> =
        if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else listOfNotNull((view as? TextView)?.text?.toString())

    /**
     * Empty when there is no dialog yet or the latest one is not showing. An await on this list
     * therefore waits until a dialog is actually on screen.
     */
    private fun shownDialogTexts(): List<String> =
        ShadowDialog.getLatestDialog()?.takeIf(Dialog::isShowing)?.let { texts(it.window!!.decorView) }.orEmpty()

    /** A rewarded ad is loaded, as the splash screen loads it for users under the daily limit. */
    private fun loadRewardedAd(activity: Activity) {
        // Registers a rewarded unit under the name the generate module's ad config asks for, so
        // loadGenerateAd finds a unit to load.
        val unit = AdConfigs.moduleAdConfig(app, ModuleType.MODULE_GENERATE).adUnitName
        AdConfig.adUnits[unit] = AdUnit(unit, AdFormat.REWARDED, Mediation.MAX, "rewarded-unit", null)
        AdManager.instance.loadGenerateAd(activity)
        StartFlow.idle()
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun albumFaceSwappedFromTheTabIsSavedAndSharedAsShown() {
        StartFlow.startedBefore()
        // The Swap tab is reached by tapping rl_swap on the main screen; the test then takes the
        // single SwapStyleFragment the fragment manager holds.
        val main = StartFlow.launch(Intent(app, MainActivity::class.java)) as MainActivity
        StartFlow.settle()
        StartFlow.tap(main.findViewById(R.id.rl_swap))
        val tab = main.supportFragmentManager.fragments.filterIsInstance<SwapStyleFragment>().single()

        // The More row shows its categories; a tap on one opens it.
        val more = StartFlow.await { (0 until tab.binding.rv.childCount).map(tab.binding.rv::getChildAt)
            .firstOrNull { it.findViewById<TextView>(R.id.title)?.text == app.getString(R.string.more) } }
        // The row's RecyclerView fills in after the row itself, so its first child is awaited
        // before it is tapped.
        StartFlow.tap(StartFlow.await { more.findViewById<RecyclerView>(R.id.recycler_view).getChildAt(0) })
        val fromRow = StartFlow.awaitStarted(RefaceDetailActivity::class.java)
        assertEquals("Fantasy", fromRow.getStringExtra("face_cate_name"))
        assertTrue(fromRow.getBooleanExtra("is_more", false))

        // Swap tab -> More (See all) -> a category -> a template.
        StartFlow.tap(more.findViewById(R.id.see_all_tv))
        val moreScreen = StartFlow.launch(StartFlow.awaitStarted(RefaceMoreDetailActivity::class.java)) as RefaceMoreDetailActivity
        StartFlow.tap(StartFlow.await { rowWith(moreScreen.binding.recyclerView, R.id.card_img) })
        val detail = StartFlow.launch(StartFlow.awaitStarted(RefaceDetailActivity::class.java)) as RefaceDetailActivity
        StartFlow.tap(StartFlow.await { rowWith(detail.binding.recyclerView, R.id.cl_image) })
        val swap = StartFlow.launch(StartFlow.awaitStarted(SwapFaceActivity::class.java)) as SwapFaceActivity
        assertEquals("131", swap.faceStyleId)

        // Add a face: the sheet's album choice, a picked photo, the crop, the face check.
        StartFlow.settle()
        // Tapping the face slot opens the photo sheet; right_view is its album choice.
        StartFlow.tap(swap.binding.avatarImage)
        StartFlow.tap(swap.photoSheetDialog!!.findViewById<View>(R.id.right_view)!!)
        val pick = shadowOf(swap).nextStartedActivityForResult
        // The album picker is started for result under request code 102. The picked file's URI is
        // returned as the result's data, as a picker would return it.
        assertEquals(102, pick.requestCode)
        shadowOf(swap).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo(face = true))))
        val crop = StartFlow.launch(StartFlow.awaitStarted(SwapImageCropActivity::class.java)) as SwapImageCropActivity
        StartFlow.settle()
        StartFlow.tap(crop.findViewById(R.id.confirm_view))
        val recognize = StartFlow.launch(StartFlow.awaitStarted(FaceRecognizeActivity::class.java))
        StartFlow.await { recognize.isFinishing.takeIf { it } }
        // A detected face leaves its photo at pic/swapRecognizeSuccess.jpeg as the selected file,
        // and the swap card becomes fully opaque.
        assertTrue(AppUtils.getSelectedFilePath(app).endsWith("pic/swapRecognizeSuccess.jpeg"))
        assertEquals(1f, swap.binding.cardSwap.alpha)

        // Continue: under the daily limit the rewarded ad plays, then the swap runs.
        loadRewardedAd(swap)
        StartFlow.tap(swap.binding.cardSwap)
        StartFlow.launch(StartFlow.awaitStarted(RefaceGenerateActivity::class.java))
        // Generation runs on RefaceGenerateActivity, which starts the result screen with the
        // category name carried along.
        val resultIntent = StartFlow.awaitStarted(SwapResultActivity::class.java)
        assertEquals("Fantasy", resultIntent.getStringExtra("face_cate_name"))
        val result = StartFlow.launch(resultIntent) as SwapResultActivity
        // outputFile is awaited before the image is read, since the result is only shown once that
        // file exists.
        StartFlow.await { result.outputFile }
        StartFlow.settle()
        // The server's swap is computed from the uploaded face (its colours inverted).
        val shown = centre(result.binding.resultImg.drawable.toBitmap())
        // The face block covers the middle, so the shown centre should be rgb(220,170,140)
        // inverted: 255−220=35, 255−170=85, 255−140=115. Each channel may be up to 29 off, which
        // leaves room for JPEG loss.
        assertTrue(abs(Color.red(shown) - 35) < 30 && abs(Color.green(shown) - 85) < 30 && abs(Color.blue(shown) - 115) < 30)
        assertEquals(View.VISIBLE, result.binding.watermark.visibility)
        // The shown swap counts toward the day's free swaps.
        assertEquals(1, MMKV.defaultMMKV().decodeInt("swap_key_count"))
        // The saved file's centre and the shared stream's centre must both match the colour shown
        // on screen.
        val (saved, shared) = saveAndShare(result, result.binding.save, result.binding.share)
        assertSameColour(shown, centre(saved))
        assertSameColour(shown, centre(shared))
        // The feedback button's only checked effect is that a dialog shows.
        StartFlow.tap(result.binding.feedback)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun photoWithoutAFaceGetsTheTipAndIsNotKept() {
        // The face check is opened directly on a faceless photo with a 1:1 proportion.
        val intent = Intent(app, FaceRecognizeActivity::class.java)
            .putExtra("image_path", photo(face = false).path).putExtra("img_proportion", "1:1")
        val recognize = StartFlow.launch(intent)
        StartFlow.await { shownDialogTexts().takeIf { it.isNotEmpty() } }
        assertTrue(app.getString(R.string.could_not_detect) in shownDialogTexts())
        // An empty selected path means the faceless photo was not kept. The screen stays open
        // behind the tip.
        assertEquals("", AppUtils.getSelectedFilePath(app))
        assertFalse(recognize.isFinishing)
    }

    @Test
    fun reachingTheDailySwapLimitShowsUnlimitedOnceThenTheSubscription() {
        // With the remote limit set to 1 and one swap recorded, the day's free swaps are used up
        // before the swap screen opens.
        StartServer.remoteConfig()["swap_count"] = "1"
        SwapLimiter.recordSwap()
        val face = photo(face = true)
        // The face path is stored as a one-item JSON list, the form used for the chosen face file.
        MMKV.defaultMMKV().encode("pref_reface_select_file_path", Gson().toJson(listOf(face.path)))
        val intent = Intent(app, SwapFaceActivity::class.java)
            .putExtra("face_sty_id", "111").putExtra("face_cate_id", "1").putExtra("face_cate_name", "Movies")
        val swap = StartFlow.launch(intent) as SwapFaceActivity
        // At the limit the watch-ad footer gives way to the plain title.
        assertEquals(View.GONE, swap.binding.footerLayout.visibility)

        StartFlow.tap(swap.binding.cardSwap)
        // The first tap at the limit shows only the unlimited-creation dialog and starts no
        // screen.
        assertTrue(app.getString(R.string.unlimited_creation) in shownDialogTexts())
        assertNull(shadowOf(app).nextStartedActivity)

        ShadowDialog.getLatestDialog().dismiss()
        // After that dialog has been dismissed, a second tap starts BillingActivity with the Swap
        // route.
        StartFlow.tap(swap.binding.cardSwap)
        val billing = shadowOf(app).nextStartedActivity
        assertEquals(BillingActivity::class.java.name, billing.component!!.className)
        assertEquals("Swap", billing.getStringExtra("SUBSCRIBE_ROUTE"))
    }

    /** Native graphics: the app mirrors the picture with a matrix, which legacy graphics ignores. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun cameraPictureFromThePhotoSheetGoesToTheRetakeScreen() {
        // The lens sees red on its left and blue on its right.
        StandInCamera.scene = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply {
            eraseColor(Color.RED)
            // The scene is split at x=32: red on the left half and blue on the right.
            for (x in 32 until 64) for (y in 0 until 48) setPixel(x, y, Color.BLUE)
        }
        ProcessCameraProvider.configureInstance(StandInCamera.config())
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // The camera feature is declared, so the photo sheet offers the camera; left_view is that
        // choice.
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA, true)
        val swap = StartFlow.launch(Intent(app, SwapFaceActivity::class.java).putExtra("face_sty_id", "111")
            .putExtra("face_cate_id", "1").putExtra("face_cate_name", "Movies")) as SwapFaceActivity
        StartFlow.tap(swap.binding.avatarImage)
        StartFlow.tap(swap.photoSheetDialog!!.findViewById<View>(R.id.left_view)!!)
        val camera = StartFlow.launch(StartFlow.awaitStarted(TakePhotoActivity::class.java)) as TakePhotoActivity
        // The capture is tapped only after imageCapture has a bound camera.
        StartFlow.await { camera.imageCapture?.camera }
        StartFlow.tap(camera.binding.thirdImage)

        val retake = StartFlow.awaitStarted(RetakeActivity::class.java)
        val picture = BitmapFactory.decodeFile(retake.getStringExtra("image_path"))
        // The saved picture is 640 wide, so x=100 lies near its left edge and x=540 near its
        // right.
        assertEquals(640, picture.width)
        // The pixels below are read from the file decoded above, before launching the retake
        // screen. Mirroring puts the blue right half of the scene on the picture's left and the
        // red half on its right.
        StartFlow.launch(retake)
        // The front camera's picture is mirrored, as the user saw it.
        assertTrue(Color.blue(picture.getPixel(100, 240)) > 200 && Color.red(picture.getPixel(540, 240)) > 200)
    }
}
