package ai.art.generator.paint.draw.photo.ui.activity.filter

import ai.art.generator.paint.draw.photo.BaseApplication
import ai.art.generator.paint.draw.photo.constants.ModuleType
import ai.art.generator.paint.draw.photo.start.StartFlow
import ai.art.generator.paint.draw.photo.start.StartServer
import ad.sdk.core.AdUnit
import android.Manifest
import android.provider.MediaStore
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.ads.AdConfigs
import app.ads.AdManager
import app.ads3.AdConfig
import app.ads3.AdFormat
import app.ads3.Mediation
import org.robolectric.shadows.ShadowDialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.net.URL
import javax.imageio.ImageIO

/** The filter screens against the stand-in server: generation, its failure and retry, the result and its tiles. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class FilterGenerateFlowTest {
    private val app get() = RuntimeEnvironment.getApplication() as BaseApplication

    @Before
    fun setUp() {
        StartFlow.asOnDevice()
        StartServer.up()
    }

    @After
    fun tearDown() {
        StartServer.remoteConfig().clear()
        AdConfig.adUnits.clear()
    }

    private fun croppedPhoto(): File {
        val photo = File(app.cacheDir, "cropped.jpeg")
        val bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        photo.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return photo
    }

    // The extras startFilterGenerate gives: the cropped photo travels under "filePath".
    private fun generateIntent(photo: File) = Intent(app, FilterGenerateActivity::class.java)
        .putExtra("from", 5).putExtra("proportion", "1:1").putExtra("selected_gender", 1)
        .putExtra("style", "comic").putExtra("cateId", "1").putExtra("styleDisplay", "Comic")
        .putExtra("filePath", photo.path)

    private fun openDetail(): FilterDetailActivity {
        val intent = Intent(app, FilterDetailActivity::class.java)
            .putExtra("filter_sty_id", "comic").putExtra("filter_cate_id", "1").putExtra("filter_sty_display", "Comic")
        return Robolectric.buildActivity(FilterDetailActivity::class.java, intent).setup().get()
    }

    @Test
    fun croppedPhotoIsGeneratedAndOpensTheResultScreen() {
        val photo = croppedPhoto()
        val generate = Robolectric.buildActivity(FilterGenerateActivity::class.java, generateIntent(photo)).setup()

        val next = StartFlow.await { shadowOf(generate.get()).nextStartedActivity }
        assertEquals(FilterResultActivity::class.java.name, next.component!!.className)
        assertTrue(generate.get().isFinishing)
        assertEquals("Comic", next.getStringExtra("styleDisplay"))
        assertEquals(photo.path, next.getStringExtra("filePath"))
        assertTrue(generate.get().requestId.isNotEmpty())
        assertEquals(generate.get().requestId, next.getStringExtra("requestId"))
        // The url is the image the server computed from the uploaded photo.
        val url = next.getStringExtra("url")!!
        assertTrue(url.startsWith(StartServer.up().baseUrl))
        assertNotNull(ImageIO.read(URL(url)))
    }

    @Test
    fun failedGenerationOffersRetryWithTheSamePhoto() {
        val detail = openDetail()
        // The server refuses the request's signature: the generation fails.
        System.setProperty("cipher.key", "not-the-server-key")
        val photo = croppedPhoto()
        val generate = Robolectric.buildActivity(FilterGenerateActivity::class.java, generateIntent(photo)).setup()
        StartFlow.await { generate.get().isFinishing.takeIf { it } }

        // The style screen offers to generate again; the rewarded ad plays and the same photo goes.
        val offer = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(offer.isShowing)
        System.setProperty("cipher.key", StartServer.KEY)
        val unit = AdConfigs.moduleAdConfig(app, ModuleType.MODULE_GENERATE).adUnitName
        AdConfig.adUnits[unit] = AdUnit(unit, AdFormat.REWARDED, Mediation.MAX, "rewarded-unit", null)
        AdManager.instance.loadGenerateAd(detail)
        shadowOf(Looper.getMainLooper()).idle()
        shadowOf(app).clearNextStartedActivities()
        offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        val retry = StartFlow.await { shadowOf(app).nextStartedActivity }
        assertEquals(FilterGenerateActivity::class.java.name, retry.component!!.className)
        assertEquals(photo.path, retry.getStringExtra("filePath"))
        assertEquals("comic", retry.getStringExtra("style"))
    }

    @Test
    fun unpaidUserKeepsTheWatermarkOnTheResult() {
        val intent = Intent(app, FilterResultActivity::class.java)
            .putExtra("proportion", "1:1").putExtra("style", "comic").putExtra("styleDisplay", "Comic")
            .putExtra("url", "${StartServer.up().baseUrl}preview/filter-result.png").putExtra("from", "from_filter_generate_page")
        val result = Robolectric.buildActivity(FilterResultActivity::class.java, intent).setup().get()
        StartFlow.await { result.resultFile }
        assertEquals(View.VISIBLE, result.binding.watermark.visibility)
        assertEquals(View.VISIBLE, result.binding.watermarkImgTmp.visibility)
        // The zoomed view keeps it too.
        result.binding.resultLayout.performClick()
        assertTrue(shadowOf(result).nextStartedActivity.getBooleanExtra("show_watermark", false))
    }

    @Test
    fun albumAndCameraTilesOpenTheirOwnActions() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val detail = openDetail()
        val tiles = detail.binding.headerInclude.selectPhotoRv
        StartFlow.await { tiles.childCount.takeIf { it >= 2 } }
        tiles.getChildAt(0).performClick()
        val album = shadowOf(detail).nextStartedActivityForResult
        assertEquals(102, album.requestCode)
        assertEquals("image/*", album.intent.type)
        tiles.getChildAt(1).performClick()
        val camera = shadowOf(detail).nextStartedActivityForResult
        assertEquals(101, camera.requestCode)
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.action)
    }
}
