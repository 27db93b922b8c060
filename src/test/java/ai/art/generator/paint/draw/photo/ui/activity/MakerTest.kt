package ai.art.generator.paint.draw.photo.ui.activity

import ai.art.generator.paint.draw.photo.BaseApplication
import ai.art.generator.paint.draw.photo.R
import ai.art.generator.paint.draw.photo.start.StartFlow
import ai.art.generator.paint.draw.photo.start.StartServer
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * The logo, signature and tattoo makers against the stand-in server. No code of this version
 * starts them, so each is opened by its intent; everything after is tapped on screen.
 */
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

    /** [maker] opened, its field tapped and [text] typed into it. */
    private fun open(maker: Class<out Activity>, text: String = "", field: Int = R.id.enter_prompt_et): Activity =
        StartFlow.launch(Intent(app, maker)).also { type(it, field, text) }

    private fun type(screen: Activity, field: Int, text: String) {
        val view = screen.findViewById<EditText>(field)
        StartFlow.tap(view)
        view.setText(text)
    }

    /** Generate tapped on [maker]: the waiting page's intent, from [from]. */
    private fun generate(maker: Activity, from: Int): Intent {
        StartFlow.tap(maker.findViewById(R.id.generate_layout))
        return StartFlow.awaitStarted(LogoSignatureTattooGenerateActivity::class.java).also {
            assertEquals(from, it.getIntExtra("from", 0))
        }
    }

    /** The waiting page runs to the result screen, which shows the generated picture. */
    private fun awaitResultShown(waiting: Intent, prompt: String) {
        StartFlow.launch(waiting)
        val shown = StartFlow.awaitStarted(ResultActivity::class.java)
        assertTrue(shown.getStringExtra("url")!!.startsWith(StartServer.up().baseUrl))
        val result = StartFlow.launch(shown) as ResultActivity
        StartFlow.await { result.binding.resultImg.drawable }
        assertTrue(result.binding.resultImg.isShown)
        assertEquals(prompt, result.binding.titleText.text.toString())
    }

    @Test
    fun logoWithBrandNameIsGeneratedAndShown() {
        val maker = open(AiLogoMakerActivity::class.java, "a fox holding a cup")
        type(maker, R.id.et_brand_name, "Fox Coffee")
        val waiting = generate(maker, 14)
        assertEquals("Fox Coffee", waiting.getStringExtra("brandName"))
        awaitResultShown(waiting, "a fox holding a cup")
    }

    @Test
    fun signatureIsGeneratedAndShown() {
        awaitResultShown(generate(open(AiSignatureMakerActivity::class.java, "Anna Smith"), 15), "Anna Smith")
    }

    @Test
    fun tattooIsGeneratedAndShown() {
        awaitResultShown(generate(open(AiTattooMakerActivity::class.java, "a rose and a dagger"), 16), "a rose and a dagger")
    }

    @Test
    fun clearingThePromptMidShakePutsGenerateBack() {
        val maker = open(AiSignatureMakerActivity::class.java, "Anna Smith")
        val button = maker.findViewById<View>(R.id.generate_layout_container)
        // During the shake the button is off its place.
        StartFlow.await { button.translationX.takeIf { it != 0f } }
        StartFlow.tap(maker.findViewById(R.id.enter_prompt_close_img))
        assertEquals(0f, button.translationX)
    }

    @Test
    fun emptyPromptIsRefusedWithItsToast() {
        // Nothing typed: the maker opens with its generate button disabled.
        val maker = open(AiLogoMakerActivity::class.java)
        StartFlow.tap(maker.findViewById(R.id.generate_layout))
        assertEquals(app.getString(R.string.please_enter_a_prompt_to_generate), ShadowToast.getTextOfLatestToast())
        assertEquals(null, StartFlow.nextStarted())
    }

    @Test
    fun failedGenerationReachesTheMakersRetryWithItsCause() {
        val maker = open(AiLogoMakerActivity::class.java, "a fox holding a cup")
        // No server to reach: the failure event carries the cause, and the maker names it.
        System.setProperty("api.base.url", "http://127.0.0.1:1/")
        val page = StartFlow.launch(generate(maker, 14))
        StartFlow.await { page.isFinishing.takeIf { it } }
        val dialog = StartFlow.await { ShadowDialog.getLatestDialog() as? AlertDialog }
        assertEquals(app.getString(R.string.hint_no_network), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // The retry goes through the gate again and reopens the waiting page.
        StartServer.up()
        StartFlow.tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE))
        StartFlow.awaitStarted(LogoSignatureTattooGenerateActivity::class.java)
    }

    @Test
    fun getInspiredMovesToTheNextPromptAndKeepsIt() {
        val prompts = app.resources.getStringArray(R.array.ai_logo_prompts)
        val maker = open(AiLogoMakerActivity::class.java)
        val prompt = maker.findViewById<EditText>(R.id.enter_prompt_et)
        StartFlow.tap(maker.findViewById(R.id.get_inspired))
        assertEquals(prompts[0], prompt.text.toString())
        StartFlow.tap(maker.findViewById(R.id.get_inspired))
        assertEquals(prompts[1], prompt.text.toString())
        // Kept: a new maker goes on from the stored index.
        assertEquals(2, MMKV.defaultMMKV().decodeInt("pref_logo_prompt_index"))
        val again = open(AiLogoMakerActivity::class.java)
        StartFlow.tap(again.findViewById(R.id.get_inspired))
        assertEquals(prompts[2], again.findViewById<EditText>(R.id.enter_prompt_et).text.toString())
    }
}
