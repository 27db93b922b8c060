/*
 * Drives the filter screens of the app against the local StartServer under Robolectric and checks
 * what the user would see. The tests cover a filter reached from the main tab through the album,
 * crop, rewarded ad, generation and result, plus a failed generation and its retry, the watermark,
 * the result's leave dialog and the camera tile. Each test builds its own screens through
 * StartFlow, which launches the intent a previous tap started. The top-level helpers find list
 * rows, sample and compare pixel colours, and collect the pictures that Save and Share produce.
 */
package ai.art.generator.paint.draw.photo.ui.activity.filter

import ai.art.generator.paint.draw.photo.BaseApplication
import ai.art.generator.paint.draw.photo.R
import ai.art.generator.paint.draw.photo.constants.ModuleType
import ai.art.generator.paint.draw.photo.start.StartFlow
import ai.art.generator.paint.draw.photo.start.StartServer
import ai.art.generator.paint.draw.photo.ui.activity.ImageScaleActivity
import ai.art.generator.paint.draw.photo.ui.activity.MainActivity
import ad.sdk.core.AdUnit
import android.Manifest
import android.app.Activity
import android.content.ContentUris
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.core.graphics.drawable.toBitmap
import androidx.recyclerview.widget.RecyclerView
import app.ads.AdConfigs
import app.ads.AdManager
import app.ads3.AdConfig
import app.ads3.AdFormat
import app.ads3.Mediation
import app.generator.callbacks.FilterFragment
import app.util.AppUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import org.robolectric.shadows.ShadowEnvironment
import java.io.File
import kotlin.math.abs

/** The filter screens against the stand-in server: a filter made from the tab, its failure and retry, the result. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class FilterGenerateFlowTest {
    /**
     * A getter, so each access reads the current test's application rather than one cached when
     * the class was built.
     */
    private val app get() = RuntimeEnvironment.getApplication() as BaseApplication

    /**
     * Runs before every test; resultIntent later calls StartServer.up() again to read its baseUrl.
     */
    @Before
    fun setUp() {
        StartFlow.asOnDevice()
        StartServer.up()
    }

    /** A photo: red, with a blue strip down its left side. */
    private fun photo(name: String): File {
        // The strip covers columns 0 to 11 of 64, so the centre pixel (32, 32) that the tests
        // sample lies in the red part.
        val bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).apply {
            eraseColor(Color.RED)
            for (x in 0 until 12) for (y in 0 until 64) setPixel(x, y, Color.BLUE)
        }
        val photo = File(app.cacheDir, name)
        // JPEG is lossy even at quality 95, which is why colours are later compared with a
        // tolerance rather than exactly.
        photo.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 95, it) }
        return photo
    }

    // The extras startFilterGenerate gives: the cropped photo travels under "filePath".
    private fun generateIntent(photo: File) = Intent(app, FilterGenerateActivity::class.java)
        .putExtra("from", 5).putExtra("proportion", "1:1").putExtra("selected_gender", 1)
        .putExtra("style", "comic").putExtra("cateId", "1").putExtra("styleDisplay", "Comic")
        .putExtra("filePath", photo.path)

    // The extras the generating screen gives startFilterResult.
    private fun resultIntent() = Intent(app, FilterResultActivity::class.java)
        .putExtra("proportion", "1:1").putExtra("style", "comic").putExtra("styleDisplay", "Comic")
        .putExtra("url", "${StartServer.up().baseUrl}preview/filter-result.png").putExtra("from", "from_filter_generate_page")

    /**
     * Uses the same style, category and display name as generateIntent and resultIntent, so
     * results and retries in these tests belong to this screen.
     */
    private fun openDetail(): FilterDetailActivity = StartFlow.launch(
        Intent(app, FilterDetailActivity::class.java)
            .putExtra("filter_sty_id", "comic").putExtra("filter_cate_id", "1").putExtra("filter_sty_display", "Comic")
    ) as FilterDetailActivity

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun filterMadeFromTheTabIsSavedAndSharedAsShown() {
        StartFlow.startedBefore()
        val main = StartFlow.launch(Intent(app, MainActivity::class.java)) as MainActivity
        StartFlow.settle()
        StartFlow.tap(main.findViewById(R.id.rl_filter))
        // single() throws if the tab shows no FilterFragment or more than one, which fails the
        // test early.
        val tab = main.supportFragmentManager.fragments.filterIsInstance<FilterFragment>().single()

        // Filter tab -> See all -> a filter -> the album.
        StartFlow.tap(StartFlow.await { rowWith(tab.binding.listOne, R.id.tvSeeAll)?.findViewById<View>(R.id.tvSeeAll) })
        // awaitStarted yields the intent the tap started, and launch turns it into the running
        // screen. The same pattern repeats for each step of the flow.
        val all = StartFlow.launch(StartFlow.awaitStarted(FilterAllActivity::class.java)) as FilterAllActivity
        StartFlow.tap(StartFlow.await { rowWith(all.binding.recyclerView, R.id.card) })
        val detail = StartFlow.launch(StartFlow.awaitStarted(FilterDetailActivity::class.java)) as FilterDetailActivity
        // Child 0 of the photo row is the album tile; cameraTileOpensTheCamera uses child 1.
        StartFlow.tap(StartFlow.await { detail.binding.headerInclude.selectPhotoRv.getChildAt(0) })
        val pick = shadowOf(detail).nextStartedActivityForResult
        assertEquals(102, pick.requestCode)
        val photo = photo("album.jpeg")
        // Returns the test photo's file Uri as the picker's result, which leads on to the crop
        // screen.
        shadowOf(detail).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))

        // The crop: Generate plays the rewarded ad, then the cropped photo goes to the server.
        val crop = StartFlow.launch(StartFlow.awaitStarted(FilterImageCropActivity::class.java)) as FilterImageCropActivity
        StartFlow.settle()
        // The rewarded ad is loaded before the tap because Generate plays it before sending the
        // photo.
        loadRewardedAd(crop)
        StartFlow.tap(crop.binding.confirmView)
        val generating = StartFlow.awaitStarted(FilterGenerateActivity::class.java)
        // The generate request must carry the style of the detail screen the flow started from.
        assertEquals(detail.styleId, generating.getStringExtra("style"))
        StartFlow.launch(generating)
        val result = StartFlow.launch(StartFlow.awaitStarted(FilterResultActivity::class.java)) as FilterResultActivity
        // Waits until the result screen has its result file, so the image below is the server's
        // output and not a placeholder.
        StartFlow.await { result.resultFile }
        StartFlow.settle()

        // The server's result is the uploaded photo inverted: cyan where the photo was red.
        val shown = result.binding.resultImg.drawable.toBitmap()
        // The server inverts red (255, 0, 0) to cyan (0, 255, 255). The bounds red < 60 and green
        // > 190 leave room for JPEG drift.
        assertTrue(Color.red(centre(shown)) < 60 && Color.green(centre(shown)) > 190)
        // Both pictures must match what is shown, within assertSameColour's tolerance.
        val (saved, shared) = saveAndShare(result, result.binding.save, result.binding.share)
        assertSameColour(centre(shown), centre(saved))
        assertSameColour(centre(shown), centre(shared))
        // Change photo goes back to the style screen this result was made from.
        StartFlow.tap(result.binding.changeView)
        assertTrue(result.isFinishing)
    }

    @Test
    fun failedGenerationOffersRetryWithTheSamePhoto() {
        val detail = openDetail()
        // The server refuses the request's signature: the generation fails.
        System.setProperty("cipher.key", "not-the-server-key")
        val photo = photo("cropped.jpeg")
        val generate = StartFlow.launch(generateIntent(photo))
        // takeIf turns false into null, so the wait lasts until the screen is actually finishing.
        StartFlow.await { generate.isFinishing.takeIf { it } }

        // The style screen offers to generate again; the rewarded ad plays and the same photo goes.
        val offer = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(offer.isShowing)
        // The key is restored before the retry so that the second request would be accepted.
        System.setProperty("cipher.key", StartServer.KEY)
        loadRewardedAd(detail)
        // Clears earlier started intents so that awaitStarted finds the retry rather than the
        // first generate intent.
        shadowOf(app).clearNextStartedActivities()
        StartFlow.tap(offer.getButton(AlertDialog.BUTTON_POSITIVE))
        val retry = StartFlow.awaitStarted(FilterGenerateActivity::class.java)
        // The retry must reuse the cropped file path rather than asking for a new photo.
        assertEquals(photo.path, retry.getStringExtra("filePath"))
        assertEquals("comic", retry.getStringExtra("style"))
    }

    @Test
    fun unpaidUserKeepsTheWatermarkOnTheResult() {
        // Launched directly with no purchase set up, so the user is unpaid.
        val result = StartFlow.launch(resultIntent()) as FilterResultActivity
        StartFlow.await { result.resultFile }
        assertEquals(View.VISIBLE, result.binding.watermark.visibility)
        assertEquals(View.VISIBLE, result.binding.watermarkImgTmp.visibility)
        // The zoomed view keeps it too.
        StartFlow.tap(result.binding.resultLayout)
        val zoom = StartFlow.awaitStarted(ImageScaleActivity::class.java)
        // The default false means a missing extra fails the check as well.
        assertTrue(zoom.getBooleanExtra("show_watermark", false))
    }

    /** A result over its filter's photo screen: taps Back, then the leave dialog's [button]. */
    private fun backOnResult(button: Int): Pair<FilterDetailActivity, FilterResultActivity> {
        // The detail screen is opened first, so the result sits above it and the leave choice can
        // be seen to close it.
        val detail = openDetail()
        val result = StartFlow.launch(resultIntent()) as FilterResultActivity
        StartFlow.tap(result.binding.back)
        // Back must have built exitDialog; the !! makes a missing dialog or button fail at once.
        StartFlow.tap(result.exitDialog!!.findViewById<View>(button)!!)
        return detail to result
    }

    @Test
    fun backThenCancelKeepsThePhotoScreenForChangePhoto() {
        val (detail, result) = backOnResult(R.id.dialog_bottom_btn)
        // Cancel must leave both screens open.
        assertFalse(result.isFinishing || detail.isFinishing)
        // Change photo finishes the result only: the filter's photo screen shows again.
        StartFlow.tap(result.binding.changeView)
        assertTrue(result.isFinishing)
        assertFalse(detail.isFinishing)
    }

    @Test
    fun backThenLeaveClosesTheResultAndThePhotoScreen() {
        val (detail, result) = backOnResult(R.id.dialog_top_btn)
        // Leave must finish the result and the photo screen beneath it.
        assertTrue(result.isFinishing && detail.isFinishing)
    }

    @Test
    fun cameraTileOpensTheCamera() {
        // The permission is granted beforehand, so the tile starts the capture at once rather than
        // asking for it.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val detail = openDetail()
        StartFlow.tap(StartFlow.await { detail.binding.headerInclude.selectPhotoRv.getChildAt(1) })
        val camera = shadowOf(detail).nextStartedActivityForResult
        assertEquals(101, camera.requestCode)
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.action)
    }

    /** A rewarded ad is loaded, as the splash screen loads it for users under the daily limit. */
    private fun loadRewardedAd(activity: Activity) {
        // The rewarded unit's name comes from the generate module's config and is registered as a
        // MAX rewarded unit before loading.
        val unit = AdConfigs.moduleAdConfig(app, ModuleType.MODULE_GENERATE).adUnitName
        AdConfig.adUnits[unit] = AdUnit(unit, AdFormat.REWARDED, Mediation.MAX, "rewarded-unit", null)
        AdManager.instance.loadGenerateAd(activity)
        // Runs the work the load posted, so the ad is ready before the caller taps.
        StartFlow.idle()
    }
}

/** The first row of [list] that holds a view with [id] (ad rows hold none). */
internal fun rowWith(list: RecyclerView, id: Int): View? =
    (0 until list.childCount).map(list::getChildAt).firstOrNull { it.findViewById<View>(id) != null }

/**
 * Integer halves: a 64×64 bitmap gives (32, 32), and a 5-wide bitmap gives column 2.
 */
internal fun centre(bitmap: Bitmap): Int = bitmap.getPixel(bitmap.width / 2, bitmap.height / 2)

/**
 * Each channel may differ by at most 15. Expected (0, 255, 255) passes (10, 250, 248) but fails
 * (0, 230, 255), since 25 ≥ 16.
 */
internal fun assertSameColour(expected: Int, actual: Int) = assertTrue(
    "expected #${Integer.toHexString(expected)}, was #${Integer.toHexString(actual)}",
    abs(Color.red(expected) - Color.red(actual)) < 16 && abs(Color.green(expected) - Color.green(actual)) < 16 &&
        abs(Color.blue(expected) - Color.blue(actual)) < 16
)

/**
 * Taps Save, then Share, on a result screen, as an unpaid user who allowed storage, and returns
 * the picture Save wrote to the gallery and the one Share's intent carries.
 */
internal fun saveAndShare(result: Activity, save: ImageView, share: ImageView): Pair<Bitmap, Bitmap> {
    // The permission and the mounted state are set before Save so that the save path can write to
    // external storage.
    val app = RuntimeEnvironment.getApplication()
    shadowOf(app).grantPermissions(*AppUtils.storagePermissions.toTypedArray())
    ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
    StartFlow.tap(save)
    val gallery = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
    // Rows are sorted by ascending _ID, so moveToLast picks the newest picture, the one Save just
    // wrote.
    val row = app.contentResolver.query(gallery, arrayOf(MediaStore.Images.Media._ID, MediaStore.Images.Media.RELATIVE_PATH), null, null, MediaStore.Images.Media._ID)!!
        .use { rows -> assertTrue("Save wrote no picture", rows.moveToLast()); rows.getLong(0) to rows.getString(1) }
    // The saved picture must sit under Pictures/ followed by the app's name; the message shows the
    // path actually found.
    assertTrue(row.second, row.second.startsWith("Pictures/${app.getString(R.string.app_name)}"))
    val saved = app.contentResolver.openInputStream(ContentUris.withAppendedId(gallery, row.first))!!.use(BitmapFactory::decodeStream)
    StartFlow.tap(share)
    // Other started intents are skipped until a chooser appears; the chooser wraps the real send
    // intent.
    val chooser = StartFlow.await { StartFlow.nextStarted()?.takeIf { it.action == Intent.ACTION_CHOOSER } }
    val sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
    assertEquals(Intent.ACTION_SEND, sent.action)
    val stream = sent.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
    // Both images are decoded with BitmapFactory, so the caller compares decoded pixels and not
    // file bytes.
    return saved to app.contentResolver.openInputStream(stream)!!.use(BitmapFactory::decodeStream)
}
