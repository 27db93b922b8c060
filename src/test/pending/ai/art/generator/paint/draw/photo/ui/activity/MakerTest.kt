package ai.art.generator.paint.draw.photo.ui.activity

import ai.art.generator.paint.draw.photo.BaseApplication
import ai.art.generator.paint.draw.photo.R
import ai.art.generator.paint.draw.photo.start.StartFlow
import ai.art.generator.paint.draw.photo.start.StartServer
import android.content.DialogInterface
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.tencent.mmkv.MMKV
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/** The logo, signature and tattoo makers against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class MakerTest {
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

    private fun logoMaker(prompt: String) = Robolectric.buildActivity(AiLogoMakerActivity::class.java).setup().get().also {
        it.binding.enterPromptEt.setText(prompt)
        // The device has been up a while: the first click is past the 500 ms debounce.
        repeat(20) { val t = System.nanoTime(); org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50)); println("DIAG up=${android.os.SystemClock.uptimeMillis()} took=${(System.nanoTime() - t) / 1000000}ms delay=${org.robolectric.shadows.ShadowChoreographer.getFrameDelay()} paused=${org.robolectric.shadows.ShadowChoreographer.isPaused()}") }
    }

    @Test
    fun logoWithBrandNameIsGeneratedAndShown() {
        StartServer.remoteConfig()["polling_result_time"] = "1"
        val maker = logoMaker("a fox holding a cup")
        maker.binding.etBrandName.setText("Fox Coffee")
        maker.binding.generateLayout.performClick()
        val waiting = StartFlow.awaitStarted(LogoSignatureTattooGenerateActivity::class.java)
        assertEquals(14, waiting.getIntExtra("from", 0))
        assertEquals("Fox Coffee", waiting.getStringExtra("brandName"))

        Robolectric.buildActivity(LogoSignatureTattooGenerateActivity::class.java, waiting).setup()
        val result = StartFlow.awaitStarted(ResultActivity::class.java)
        assertTrue(result.getStringExtra("url")!!.startsWith(StartServer.up().baseUrl))
        assertEquals("a fox holding a cup", result.getStringExtra("prompt"))
    }

    @Test
    fun failedGenerationReachesTheMakersRetryWithItsCause() {
        val maker = logoMaker("a fox holding a cup")
        // No server to reach: the failure event carries the cause, and the maker names it.
        System.setProperty("api.base.url", "http://127.0.0.1:1/")
        maker.binding.generateLayout.performClick()
        val waiting = StartFlow.awaitStarted(LogoSignatureTattooGenerateActivity::class.java)
        val page = Robolectric.buildActivity(LogoSignatureTattooGenerateActivity::class.java, waiting).setup().get()
        StartFlow.await { page.isFinishing.takeIf { it } }
        val dialog = StartFlow.await { ShadowDialog.getLatestDialog() as? AlertDialog }
        assertEquals(app.getString(R.string.hint_no_network), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // The retry goes through the gate again and reopens the waiting page.
        StartServer.up()
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        StartFlow.awaitStarted(LogoSignatureTattooGenerateActivity::class.java)
    }

    @Test
    fun getInspiredMovesToTheNextPromptAndKeepsIt() {
        val prompts = app.resources.getStringArray(R.array.ai_logo_prompts)
        val maker = logoMaker("")
        maker.binding.getInspired.performClick()
        assertEquals(prompts[0], maker.binding.enterPromptEt.text.toString())
        StartFlow.idle()
        maker.binding.getInspired.performClick()
        assertEquals(prompts[1], maker.binding.enterPromptEt.text.toString())
        // Kept: a new maker goes on from the stored index.
        assertEquals(2, MMKV.defaultMMKV().decodeInt("pref_logo_prompt_index"))
        logoMaker("").also { it.binding.getInspired.performClick() }.let {
            assertEquals(prompts[2], it.binding.enterPromptEt.text.toString())
        }
    }
}
