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
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowToast
import java.time.Duration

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

    /**
     * A logo maker with [prompt] typed. Its generate button glows in an endless loop that Robolectric's looper
     * cannot idle past, so the test lets time pass on the clock alone and pauses the maker when the waiting page
     * covers it, as Android does (its onPause pauses the glow).
     */
    private fun logoMaker(prompt: String) = Robolectric.buildActivity(AiLogoMakerActivity::class.java).setup().also {
        it.get().binding.enterPromptEt.setText(prompt)
        // The device has been up a while: the first click is past the 500 ms debounce.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
    }

    @Test
    fun logoWithBrandNameIsGeneratedAndShown() {
        val maker = logoMaker("a fox holding a cup")
        maker.get().binding.etBrandName.setText("Fox Coffee")
        maker.get().binding.generateLayout.performClick()
        maker.pause()
        val waiting = StartFlow.awaitStarted(LogoSignatureTattooGenerateActivity::class.java)
        assertEquals(14, waiting.getIntExtra("from", 0))
        assertEquals("Fox Coffee", waiting.getStringExtra("brandName"))

        Robolectric.buildActivity(LogoSignatureTattooGenerateActivity::class.java, waiting).setup()
        val result = StartFlow.awaitStarted(ResultActivity::class.java)
        assertTrue(result.getStringExtra("url")!!.startsWith(StartServer.up().baseUrl))
        assertEquals("a fox holding a cup", result.getStringExtra("prompt"))
    }

    @Test
    fun emptyPromptIsRefusedWithItsToast() {
        // Nothing typed: the maker opens with its generate button disabled.
        val maker = Robolectric.buildActivity(AiLogoMakerActivity::class.java).setup().get()
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        maker.binding.generateLayout.performClick()
        assertEquals(app.getString(R.string.please_enter_a_prompt_to_generate), ShadowToast.getTextOfLatestToast())
        assertEquals(null, StartFlow.nextStarted())
    }

    @Test
    fun failedGenerationReachesTheMakersRetryWithItsCause() {
        val maker = logoMaker("a fox holding a cup")
        // No server to reach: the failure event carries the cause, and the maker names it.
        System.setProperty("api.base.url", "http://127.0.0.1:1/")
        maker.get().binding.generateLayout.performClick()
        maker.pause()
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
        val first = logoMaker("")
        val maker = first.get()
        maker.binding.getInspired.performClick()
        assertEquals(prompts[0], maker.binding.enterPromptEt.text.toString())
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        maker.binding.getInspired.performClick()
        assertEquals(prompts[1], maker.binding.enterPromptEt.text.toString())
        // Kept: a new maker goes on from the stored index.
        assertEquals(2, MMKV.defaultMMKV().decodeInt("pref_logo_prompt_index"))
        first.pause()
        val again = logoMaker("").get()
        again.binding.getInspired.performClick()
        assertEquals(prompts[2], again.binding.enterPromptEt.text.toString())
    }
}
