/*
 * Runs the app's view models against a StandInServer started for each test on a new temp data
 * directory, then checks what their callbacks return and what the app database keeps. Callbacks
 * can arrive on other threads, so each test stores the answer in a local var and polls it with
 * await. Where a null answer is possible, the value is wrapped in an array, so "no answer yet"
 * (null array) is told apart from "answered null". setUp gives the app and the server the same key
 * through the cipher.key property. tearDown stops the server, deletes its directory and clears the
 * three properties so no later test inherits them.
 */
package app.viewmodel

import ai.art.generator.paint.draw.photo.BaseApplication
import ai.art.generator.paint.draw.photo.model.AvatarResultBean
import ai.art.generator.paint.draw.photo.model.AvatarStyleCacheBean
import ai.art.generator.paint.draw.photo.model.FilterCacheBean
import ai.art.generator.paint.draw.photo.model.FilterImageResultBean
import ai.art.generator.paint.draw.photo.model.FilterSubBean
import ai.art.generator.paint.draw.photo.model.ImageResultBean
import ai.art.generator.paint.draw.photo.model.SharedArtworkBean
import ai.art.generator.paint.draw.photo.start.StartFlow.await
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import server.StandInServer
import java.awt.image.BufferedImage
import java.io.File
import java.net.ServerSocket
import java.net.URL
import java.nio.file.Files
import javax.imageio.ImageIO

/** The app's view models against the stand-in server: catalogues, their cache, generation, failures. */
@RunWith(RobolectricTestRunner::class)
class ServerApiTest {
    private val app get() = RuntimeEnvironment.getApplication() as BaseApplication
    /**
     * JUnit builds a new instance for each test method, so every test gets its own empty
     * directory.
     */
    private val dataDir: File = Files.createTempDirectory("standin").toFile()
    /**
     * Reassigned when the first test restarts the server on the same directory.
     */
    private lateinit var server: StandInServer

    @Before
    fun setUp() {
        // The app signs its requests with this property's key, and it must match the server's key;
        // rejectedSignatureFailsTheRequest breaks that match on purpose.
        System.setProperty("cipher.key", "test-key")
        server = StandInServer(dataDir, "test-key").start().useForApp()
    }

    @After
    fun tearDown() {
        server.stop()
        dataDir.deleteRecursively()
        // Clears properties a test or useForApp may have set, including api.base.url from
        // unreachableServerReportsNoList.
        listOf("cipher.key", "api.base.url", "feedback.base.url").forEach { System.clearProperty(it) }
    }

    /**
     * Reads the DAO directly, without any view model, so the assertions see only what was stored.
     */
    private fun cachedFilters(): FilterCacheBean? = runBlocking { app.database.getFilterCacheDao().getFilterCacheBean() }

    private fun fetchFilters(): FilterCacheBean? {
        var answer: Array<FilterCacheBean?>? = null
        // arrayOf(it) is non-null even when the list is null, so a failed fetch ends the await
        // with null instead of hanging until timeout.
        FilterFragmentViewModel().fetchFilterList { answer = arrayOf(it) }
        return await { answer }[0]
    }

    @Test
    fun filterListIsCachedServedFromCacheAndReplacedWhenHashcodeChanges() {
        val first = fetchFilters()!!
        assertTrue(first.json.contains("Comic"))
        // The cache is written after the callback fires, so this polls until the stored hashcode
        // matches the fetched one.
        await { cachedFilters()?.takeIf { it.hashcode == first.hashcode } }

        // With the server gone, the filter screen's loader reads the category from the cache.
        server.stop()
        val repository = FilterRepositoryViewModel()
        var styles: Array<List<FilterSubBean>?>? = null
        // FilterListLoader is a coroutine block run on IO in the repository's own scope; "1"
        // selects the category whose styles are expected.
        repository.viewModelScope.launch(Dispatchers.IO, block = FilterListLoader(repository, { styles = arrayOf(it) }, "1"))
        assertEquals(listOf("11", "12"), await { styles }[0]!!.map { it.sty_id })

        // Rewriting the data file changes the list the server serves, so a server restarted on the
        // same directory returns a new hashcode.
        File(dataDir, "filters.json").writeText(
            """{"filterList":[{"cateName":"New","cateId":"9","categoryList":[{"sty_id":"f91","styleName":"Neon"}]}]}"""
        )
        server = StandInServer(dataDir, "test-key").start().useForApp()
        val second = fetchFilters()!!
        assertNotEquals(first.hashcode, second.hashcode)
        val cached = await { cachedFilters()?.takeIf { it.hashcode == second.hashcode } }
        // The old entry is replaced, not merged: Neon is present and Comic is gone.
        assertTrue(cached.json.contains("Neon") && !cached.json.contains("Comic"))
    }

    @Test
    fun textToImageIsSubmittedPolledToDoneAndItsImageLoads() {
        val vm = GenerateActivityViewModel()
        var requestId = ""
        var pending: Array<ImageResultBean?>? = null
        vm.handleImageCreation(app, "a red fox", "1:1", "anime", null, null, "Anime", null,
            { requestId = it }, { bean, _ -> pending = arrayOf(bean) })
        // Remote config has no polling_result_time here, so the first answer (pending) comes back.
        assertEquals(3, await { pending }[0]!!.status)
        assertTrue(requestId.isNotEmpty())
        // The request id is also kept in the SharedArtworkBean singleton, so other screens can
        // resume polling.
        assertEquals(requestId, SharedArtworkBean.artworkBean.request_id)

        var done: ImageResultBean? = null
        // pollUntilGenerated suspends, so it runs inside the view model's scope on IO, and its
        // callback sets done.
        vm.viewModelScope.launch(Dispatchers.IO) { vm.pollUntilGenerated(requestId) { bean, _ -> done = bean } }
        val result = await { done }
        assertEquals(1, result.status)
        assertTrue(result.url.startsWith(server.baseUrl))
        val image = ImageIO.read(URL(result.url))
        // Downloads the finished image from the server over its URL and checks its width.
        assertEquals(256, image.width)
    }

    @Test
    fun filterRequestUploadsThePhotoAndItsResultIsComputedFromIt() {
        val photo = File(app.cacheDir, "red.png")
        val red = BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB)
        // A 4 x 4 image of pure red (0xFF0000) gives one known colour to compare after the round
        // trip.
        for (x in 0 until 4) for (y in 0 until 4) red.setRGB(x, y, 0xFF0000)
        ImageIO.write(red, "png", photo)
        val vm = FilterGenerateActivityViewModel()
        var requestId = ""
        var pending: Array<FilterImageResultBean?>? = null
        // This view model is driven through its own scope, not viewModelScope.
        vm.scope.launch {
            vm.createImageAndResult(1, "1:1", "11", photo.path, "1", "Comic", { requestId = it },
                { bean, _ -> pending = arrayOf(bean) }, false)
        }
        assertEquals(3, await { pending }[0]!!.status)

        var done: FilterImageResultBean? = null
        // HandlePollingResultCoroutine is an object invoked with (), polling the id returned by
        // the submit step.
        vm.scope.launch { HandlePollingResultCoroutine(vm, { bean, _ -> done = bean }, requestId)() }
        val url = await { done }.url.single()
        // The stand-in inverts the photo's colours: red comes back cyan.
        assertEquals(0x00FFFF, ImageIO.read(URL(url)).getRGB(0, 0) and 0xFFFFFF)
    }

    @Test
    fun feedbackIsSignedAndAccepted() {
        var sent: Boolean? = null
        val vm = GlobalViewModel(app)
        vm.viewModelScope.launch(Dispatchers.IO, block = UploadFeedbackCoroutine("slow", "Too slow", app, null, null) { sent = it })
        // await returns once sent is set, whether true or false; only true passes.
        assertTrue(await { sent })
    }

    @Test
    fun avatarOrderUploadsItsPhotosAndIsPolledToItsAvatars() {
        val photo = File(app.cacheDir, "face.png")
        ImageIO.write(BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", photo)
        val vm = AvatarViewModel()
        var uploaded = 0
        var requestId: Array<String?>? = null
        vm.viewModelScope.launch(Dispatchers.IO) {
            // The same photo path is passed twice, so the upload callback should report a count of
            // 2.
            runUploadAndGenerate(vm, "order-1", 0, "iap", 1, 0, 2, listOf(photo.path, photo.path), "pack", "token",
                { uploaded = it }, 1, { requestId = arrayOf(it) })
        }
        val id = await { requestId }[0]!!
        assertEquals(2, uploaded)

        var first: AvatarResultBean? = null
        // Two fetches in a row give different answers: the first result is not finished and the
        // second carries the result list.
        vm.fetchAvatarResult(id) { first = it }
        assertEquals(3, await { first }.status)
        var second: AvatarResultBean? = null
        vm.fetchAvatarResult(id) { second = it }
        assertEquals(2, await { second }.resultList.single().values.single().size)

        var styles: Array<AvatarStyleCacheBean?>? = null
        AvatarViewModel2().fetchStyles { styles = arrayOf(it) }
        assertTrue(await { styles }[0]!!.json.contains("Cyberpunk"))
    }

    @Test
    fun rejectedSignatureFailsTheRequest() {
        // Changed after the server was started with test-key, so the app's signature no longer
        // matches what the server checks.
        System.setProperty("cipher.key", "another-key")
        var answer: Array<Any?>? = null
        GenerateActivityViewModel().handleImageCreation(app, "a red fox", "1:1", "anime", null, null, "Anime", null,
            {}, { bean, message -> answer = arrayOf(bean, message) })
        // Bean and message are packed into one array, so await waits for a single non-null value
        // and can then destructure both.
        val (bean, message) = await { answer }
        assertNull(bean)
        assertEquals("", message)
    }

    @Test
    fun unreachableServerReportsNoList() {
        // Opening a socket on port 0 takes a free port, and use closes it at once, so nothing is
        // listening when the app connects there.
        val port = ServerSocket(0).use { it.localPort }
        System.setProperty("api.base.url", "http://127.0.0.1:$port/")
        assertNull(fetchFilters())
        // A failed fetch must also leave the cache empty.
        assertNull(cachedFilters())
    }
}
