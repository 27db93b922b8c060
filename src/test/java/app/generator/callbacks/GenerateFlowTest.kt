package app.generator.callbacks

import ai.art.generator.paint.draw.photo.BaseApplication
import ai.art.generator.paint.draw.photo.R
import ai.art.generator.paint.draw.photo.start.StartFlow
import ai.art.generator.paint.draw.photo.start.StartServer
import ai.art.generator.paint.draw.photo.ui.activity.BillingActivity
import ai.art.generator.paint.draw.photo.ui.activity.GenerateActivity
import ai.art.generator.paint.draw.photo.ui.activity.ResultActivity
import androidx.appcompat.app.AppCompatActivity
import com.tencent.mmkv.MMKV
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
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
        // Three free generations a day, as the remote config gives them (none without it).
        StartServer.remoteConfig()["other_count"] = "3"
    }

    @After
    fun tearDown() {
        StartServer.remoteConfig().clear()
    }

    class Host : AppCompatActivity()

    /** The tab's host; paused when the next screen covers it, as Android does (the tab's glow loop pauses then). */
    private lateinit var host: ActivityController<Host>

    private fun createTab(): CreateFragment {
        host = Robolectric.buildActivity(Host::class.java).setup()
        val fragment = CreateFragment()
        host.get().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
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
        host.pause()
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
        host.pause()
        StartFlow.awaitStarted(BillingActivity::class.java)
    }
}
