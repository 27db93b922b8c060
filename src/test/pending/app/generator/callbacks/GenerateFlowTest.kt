package app.generator.callbacks

import ai.art.generator.paint.draw.photo.BaseApplication
import ai.art.generator.paint.draw.photo.R
import ai.art.generator.paint.draw.photo.model.CropCompleteBean
import ai.art.generator.paint.draw.photo.model.InspirationCacheBean
import ai.art.generator.paint.draw.photo.start.StartFlow
import ai.art.generator.paint.draw.photo.start.StartServer
import ai.art.generator.paint.draw.photo.ui.activity.BillingActivity
import ai.art.generator.paint.draw.photo.ui.activity.GenerateActivity
import ai.art.generator.paint.draw.photo.ui.activity.ImageCropActivity
import ai.art.generator.paint.draw.photo.ui.activity.InspirationDetailActivity
import ai.art.generator.paint.draw.photo.ui.activity.ResultActivity
import ai.art.generator.paint.draw.photo.ui.activity.artwork.ArtworkActivity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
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
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.URL
import javax.imageio.ImageIO

/** The Generate tab as a user runs it, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class GenerateFlowTest {
    private val app get() = RuntimeEnvironment.getApplication() as BaseApplication

    @Before
    fun setUp() {
        StartFlow.asOnDevice()
        StartServer.up()
    }

    @After
    fun tearDown() {
        StartServer.remoteConfig().clear()
    }

    class Host : AppCompatActivity()

    private fun createTab(): CreateFragment {
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        val fragment = CreateFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // The device has been up a while: the first click is past the 500 ms debounce.
        StartFlow.idle()
        return fragment
    }

    @Test
    fun promptWithStyleGeneratesAndReachesTheResultWithTheStandInImage() {
        // Poll until done (one minute of 3 s polls).
        StartServer.remoteConfig()["polling_result_time"] = "1"
        val tab = createTab()
        tab.binding.enterPromptEt.setText("a red fox")
        tab.binding.generateLayout.performClick()
        val waiting = StartFlow.awaitStarted(GenerateActivity::class.java)
        assertEquals("a red fox", waiting.getStringExtra("prompt"))
        assertEquals(tab.chooseStyleAdapter.getSelectedStyle().s_id, waiting.getStringExtra("style"))

        Robolectric.buildActivity(GenerateActivity::class.java, waiting).setup()
        val result = StartFlow.awaitStarted(ResultActivity::class.java)
        val url = result.getStringExtra("url")!!
        assertTrue(url.startsWith(StartServer.up().baseUrl))
        assertNotNull(ImageIO.read(URL(url)))
        val screen = Robolectric.buildActivity(ResultActivity::class.java, result).setup().get()
        assertEquals("a red fox", screen.binding.titleText.text.toString())
    }

    @Test
    fun emptyPromptIsRefusedWithItsToast() {
        val tab = createTab()
        tab.binding.generateLayout.performClick()
        assertEquals(app.getString(R.string.please_enter_a_prompt_to_generate), ShadowToast.getTextOfLatestToast())
        assertEquals(null, shadowOf(app).nextStartedActivity)
    }

    @Test
    fun dailyLimitReachedTakesTheSubscriptionGate() {
        StartServer.remoteConfig()["other_count"] = "1"
        MMKV.defaultMMKV().encode("generate_key_count", 2)
        MMKV.defaultMMKV().encode("generate_key_time", java.util.Calendar.getInstance()[java.util.Calendar.DAY_OF_YEAR])
        val tab = createTab()
        tab.binding.enterPromptEt.setText("a red fox")
        tab.binding.generateLayout.performClick()
        StartFlow.awaitStarted(BillingActivity::class.java)
    }

    @Test
    fun photoPickedCroppedAndGeneratedWithStrength() {
        val tab = createTab()
        val photo = File(app.cacheDir, "picked.png")
        photo.outputStream().use { Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        tab.openImageCrop(photo.path, false)
        val cropIntent = StartFlow.awaitStarted(ImageCropActivity::class.java)
        val crop = Robolectric.buildActivity(ImageCropActivity::class.java, cropIntent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        var cropped: CropCompleteBean? = null
        val catcher = object {
            @org.greenrobot.eventbus.Subscribe
            fun on(bean: CropCompleteBean) { cropped = bean }
        }
        EventBus.getDefault().register(catcher)
        crop.binding.confirm.performClick()
        StartFlow.await { cropped }
        EventBus.getDefault().unregister(catcher)
        shadowOf(Looper.getMainLooper()).idle()

        // The tab shows the cropped photo and its strength bar; 50 is sent as 0.5.
        assertEquals(cropped!!.path, tab.selectedPhoto)
        tab.binding.selectPhotoLayout.seekBar.progress = 50
        tab.binding.generateLayout.performClick()
        val waiting = StartFlow.awaitStarted(GenerateActivity::class.java)
        assertEquals("0.5", waiting.getStringExtra("strength"))
        assertEquals(cropped!!.path, waiting.getStringExtra("filePath"))
    }

    @Test
    fun inspirationTryThisFillsThePrompt() {
        val sub = """{"insp_id":"7","style":"Anime","sty_id":"anime","isVip":0,"prompt":"a castle in the clouds","preViewUrl":""}"""
        runBlocking {
            app.database.getInspirationCacheDao().addInspirationCacheBean(
                InspirationCacheBean(key = "k", hashcode = "h", json = """[{"cate_id":"c1","category":"Fantasy","categoryList":[$sub]}]""")
            )
        }
        val artwork = Robolectric.buildActivity(ArtworkActivity::class.java).setup().get()
        val detail = Robolectric.buildActivity(
            InspirationDetailActivity::class.java,
            Intent(app, InspirationDetailActivity::class.java).putExtra("insp_id", "7").putExtra("cate_id", "c1")
        ).setup().get()
        StartFlow.await { detail.prompt.takeIf { it.isNotEmpty() } }
        detail.binding.tryThis.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val page = artwork.supportFragmentManager.fragments.filterIsInstance<r.Txt2ImgFragment>().first()
        assertEquals("a castle in the clouds", page.binding.prompt.text.toString())
    }
}
