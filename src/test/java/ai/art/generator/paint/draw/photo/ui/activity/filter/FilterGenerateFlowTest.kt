package ai.art.generator.paint.draw.photo.ui.activity.filter

import ai.art.generator.paint.draw.photo.BaseApplication
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import server.StandInServer
import java.time.Duration
import java.io.File
import java.net.URL
import java.nio.file.Files
import javax.imageio.ImageIO

/** A cropped filter photo through FilterGenerateActivity against the stand-in server, on to the result screen. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class FilterGenerateFlowTest {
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
        listOf("cipher.key", "api.base.url", "feedback.base.url").forEach { System.clearProperty(it) }
    }

    private fun <T> await(get: () -> T?): T {
        repeat(600) {
            // The polling waits on the main dispatcher, so the looper's clock is moved on too.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            get()?.let { return it }
            Thread.sleep(20)
        }
        fail("timed out")
        throw IllegalStateException()
    }

    @Suppress("UNCHECKED_CAST")
    private fun remoteConfig(): MutableMap<String, String> {
        val field = FirebaseRemoteConfig::class.java.getDeclaredField("activated")
        field.isAccessible = true
        return field.get(FirebaseRemoteConfig.getInstance()) as MutableMap<String, String>
    }

    @Test
    fun croppedPhotoIsGeneratedAndOpensTheResultScreen() {
        // One minute of polling, as the remote config gives it; the server is done on its second poll.
        remoteConfig()["polling_result_time"] = "1"
        val photo = File(app.cacheDir, "cropped.jpeg")
        val bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        photo.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // The extras startFilterGenerate gives: the cropped photo travels under "filePath".
        val intent = Intent(app, FilterGenerateActivity::class.java)
            .putExtra("from", 5).putExtra("proportion", "1:1").putExtra("selected_gender", 1)
            .putExtra("style", "comic").putExtra("cateId", "1").putExtra("styleDisplay", "Comic")
            .putExtra("filePath", photo.path)
        val generate = Robolectric.buildActivity(FilterGenerateActivity::class.java, intent).setup()

        val next = await { shadowOf(generate.get()).nextStartedActivity }
        assertEquals(FilterResultActivity::class.java.name, next.component!!.className)
        assertTrue(generate.get().isFinishing)
        assertEquals("Comic", next.getStringExtra("styleDisplay"))
        assertEquals(photo.path, next.getStringExtra("filePath"))
        assertTrue(generate.get().requestId.isNotEmpty())
        assertEquals(generate.get().requestId, next.getStringExtra("requestId"))
        // The url is the image the server computed from the uploaded photo.
        val url = next.getStringExtra("url")!!
        assertTrue(url.startsWith(server.baseUrl))
        assertNotNull(ImageIO.read(URL(url)))
    }
}
