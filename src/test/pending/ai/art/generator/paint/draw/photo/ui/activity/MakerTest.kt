package ai.art.generator.paint.draw.photo.ui.activity

import ai.art.generator.paint.draw.photo.BaseApplication
import ai.art.generator.paint.draw.photo.R
import android.content.Intent
import android.os.Looper
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.tencent.mmkv.MMKV
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import server.StandInServer
import java.io.File
import java.nio.file.Files
import java.time.Duration

/** The logo, signature and tattoo makers against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class MakerTest {
    private val app get() = RuntimeEnvironment.getApplication() as BaseApplication
    private val dataDir: File = Files.createTempDirectory("standin").toFile()
    private lateinit var server: StandInServer

    @Before
    fun setUp() {
        System.setProperty("cipher.key", "test-key")
        server = StandInServer(dataDir, "test-key").start().useForApp()
    }

    @After
    fun tearDown() {
        server.stop()
        dataDir.deleteRecursively()
        remoteConfig().clear()
    }

    @Suppress("UNCHECKED_CAST")
    private fun remoteConfig(): MutableMap<String, String> {
        val field = FirebaseRemoteConfig::class.java.getDeclaredField("activated")
        field.isAccessible = true
        return field.get(FirebaseRemoteConfig.getInstance()) as MutableMap<String, String>
    }

    private fun <T> await(get: () -> T?): T {
        repeat(600) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            get()?.let { return it }
            Thread.sleep(10)
        }
        fail("timed out")
        throw IllegalStateException()
    }

    private fun awaitStarted(type: Class<*>): Intent = await {
        shadowOf(app).nextStartedActivity?.takeIf { it.component?.className == type.name }
    }

    @Test
    fun logoWithBrandNameIsGeneratedAndShown() {
        remoteConfig()["polling_result_time"] = "1"
        val maker = Robolectric.buildActivity(AiLogoMakerActivity::class.java).setup().get()
        maker.binding.etBrandName.setText("Fox Coffee")
        maker.binding.enterPromptEt.setText("a fox holding a cup")
        maker.binding.generateLayout.performClick()
        val waiting = awaitStarted(LogoSignatureTattooGenerateActivity::class.java)
        assertEquals(14, waiting.getIntExtra("from", 0))
        assertEquals("Fox Coffee", waiting.getStringExtra("brandName"))

        Robolectric.buildActivity(LogoSignatureTattooGenerateActivity::class.java, waiting).setup().resume()
        val result = awaitStarted(ResultActivity::class.java)
        assertTrue(result.getStringExtra("url")!!.startsWith(server.baseUrl))
        assertEquals("a fox holding a cup", result.getStringExtra("prompt"))
        val screen = Robolectric.buildActivity(ResultActivity::class.java, result).setup().get()
        assertEquals("a fox holding a cup", screen.binding.titleText.text.toString())
    }

    @Test
    fun failedGenerationReachesTheMakersRetry() {
        val maker = Robolectric.buildActivity(AiLogoMakerActivity::class.java).setup().get()
        // A rejected signature fails the request: the waiting page reports it back to the maker.
        System.setProperty("cipher.key", "another-key")
        maker.binding.enterPromptEt.setText("a fox holding a cup")
        maker.binding.generateLayout.performClick()
        val waiting = awaitStarted(LogoSignatureTattooGenerateActivity::class.java)
        val page = Robolectric.buildActivity(LogoSignatureTattooGenerateActivity::class.java, waiting).setup().get()
        await { page.isFinishing.takeIf { it } }
        val dialog = await { ShadowDialog.getLatestDialog() as? androidx.appcompat.app.AlertDialog }
        assertTrue(dialog.isShowing)
        // The retry goes through the gate again and reopens the waiting page.
        System.setProperty("cipher.key", "test-key")
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        awaitStarted(LogoSignatureTattooGenerateActivity::class.java)
    }

    @Test
    fun getInspiredMovesToTheNextPromptAndKeepsIt() {
        val prompts = app.resources.getStringArray(R.array.ai_logo_prompts)
        val maker = Robolectric.buildActivity(AiLogoMakerActivity::class.java).setup().get()
        maker.binding.getInspired.performClick()
        assertEquals(prompts[0], maker.binding.enterPromptEt.text.toString())
        Thread.sleep(600)
        maker.binding.getInspired.performClick()
        assertEquals(prompts[1], maker.binding.enterPromptEt.text.toString())
        // Kept: a new maker goes on from the stored index.
        assertEquals(2, MMKV.defaultMMKV().decodeInt("pref_logo_prompt_index"))
        val again = Robolectric.buildActivity(AiLogoMakerActivity::class.java).setup().get()
        again.binding.getInspired.performClick()
        assertEquals(prompts[2], again.binding.enterPromptEt.text.toString())
    }
}
