package app.generator.callbacks

import ai.art.generator.paint.draw.photo.BaseApplication
import ai.art.generator.paint.draw.photo.R
import ai.art.generator.paint.draw.photo.start.StartFlow
import ai.art.generator.paint.draw.photo.start.StartServer
import ai.art.generator.paint.draw.photo.ui.activity.BillingActivity
import ai.art.generator.paint.draw.photo.ui.activity.GenerateActivity
import ai.art.generator.paint.draw.photo.ui.activity.ImageCropActivity
import ai.art.generator.paint.draw.photo.ui.activity.InspirationDetailActivity
import ai.art.generator.paint.draw.photo.ui.activity.MainActivity
import ai.art.generator.paint.draw.photo.ui.activity.PromptGuideActivity
import ai.art.generator.paint.draw.photo.ui.activity.ResultActivity
import ai.art.generator.paint.draw.photo.ui.activity.artwork.ArtworkActivity
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.view.children
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.tencent.mmkv.MMKV
import r.Img2ImgFragment
import r.Txt2ImgFragment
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
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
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
        // Frames follow main-thread time: the tab's glow loops for ever and would keep an idle() drawing.
        ShadowChoreographer.setPaused(true)
        StartServer.up()
    }

    class Host : AppCompatActivity()

    /** The tab's host; paused when the next screen covers it, as Android does (the tab's glow loop pauses then). */
    private lateinit var host: ActivityController<Host>

    private fun createTab(): CreateFragment {
        host = Robolectric.buildActivity(Host::class.java).setup()
        val fragment = CreateFragment()
        host.get().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // The device has been up a while: the first click is past the 500 ms debounce, and the
        // styles have come from the server.
        StartFlow.idle()
        StartFlow.await { fragment.chooseStyleAdapter.styles.takeIf { it.isNotEmpty() } }
        return fragment
    }

    /** The tile at [position] of a horizontal list on the tab, tapped on screen. */
    private fun tapTile(list: RecyclerView, position: Int) = StartFlow.tap(list.findViewHolderForAdapterPosition(position)!!.itemView)

    /** A new tab with [prompt] typed, [pick] done on screen and Generate tapped; the host pauses as the next screen covers it. */
    private fun typeAndGenerate(prompt: String, pick: (CreateFragment) -> Unit = {}): CreateFragment {
        val tab = createTab()
        StartFlow.tap(tab.binding.enterPromptEt)
        tab.binding.enterPromptEt.setText(prompt)
        pick(tab)
        StartFlow.tap(tab.binding.generateLayout)
        host.pause()
        return tab
    }

    @Test
    fun promptWithStyleAndRatioPickedOnScreenGeneratesAndReachesTheResult() {
        // The second style and the third ratio (3:4), tapped in their rows.
        typeAndGenerate("a red fox") { tapTile(it.binding.chooseStyleRv, 1); tapTile(it.binding.chooseCanvasRv, 2) }
        val waiting = StartFlow.awaitStarted(GenerateActivity::class.java)
        assertEquals("a red fox", waiting.getStringExtra("prompt"))
        assertEquals("oil", waiting.getStringExtra("style"))
        assertEquals(app.getString(R.string._3_4), waiting.getStringExtra("proportion"))
        // Text to image: no photo, so no strength goes.
        assertEquals("", waiting.getStringExtra("strength"))

        Robolectric.buildActivity(GenerateActivity::class.java, waiting).setup()
        val result = StartFlow.awaitStarted(ResultActivity::class.java)
        val url = result.getStringExtra("url")!!
        assertTrue(url.startsWith(StartServer.up().baseUrl))
        assertNotNull(ImageIO.read(URL(url)))
        val screen = Robolectric.buildActivity(ResultActivity::class.java, result).setup().get()
        assertEquals("a red fox", screen.binding.titleText.text.toString())
    }

    @Test
    fun failedGenerationOffersRetryWithTheSamePrompt() {
        typeAndGenerate("a red fox")
        val waiting = StartFlow.awaitStarted(GenerateActivity::class.java)
        // The server refuses the request's signature: the generation fails.
        System.setProperty("cipher.key", "not-the-server-key")
        val generate = Robolectric.buildActivity(GenerateActivity::class.java, waiting).setup().get()
        StartFlow.await { generate.isFinishing.takeIf { it } }
        System.setProperty("cipher.key", StartServer.KEY)
        host.resume()

        // The tab offers to generate again, and the same request goes.
        val offer = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(offer.isShowing)
        StartFlow.tap(offer.getButton(AlertDialog.BUTTON_POSITIVE))
        val retry = StartFlow.awaitStarted(GenerateActivity::class.java)
        assertEquals("a red fox", retry.getStringExtra("prompt"))
        assertEquals(waiting.getStringExtra("style"), retry.getStringExtra("style"))
    }

    @Test
    fun emptyPromptIsRefusedWithItsToast() {
        val tab = createTab()
        StartFlow.tap(tab.binding.generateLayout)
        assertEquals(app.getString(R.string.please_enter_a_prompt_to_generate), ShadowToast.getTextOfLatestToast())
        assertEquals(null, shadowOf(app).nextStartedActivity)
    }

    @Test
    fun dailyLimitReachedTakesTheSubscriptionGate() {
        StartServer.remoteConfig()["other_count"] = "1"
        MMKV.defaultMMKV().encode("generate_key_count", 2)
        MMKV.defaultMMKV().encode("generate_key_time", java.util.Calendar.getInstance()[java.util.Calendar.DAY_OF_YEAR])
        typeAndGenerate("a red fox")
        StartFlow.awaitStarted(BillingActivity::class.java)
    }

    @Test
    fun photoPickedCroppedAndGeneratedWithStrength() {
        val tab = createTab()
        tab.binding.enterPromptEt.setText("a red fox")
        StartFlow.tap(tab.binding.addImage)
        val sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
        StartFlow.idle()
        assertTrue(listOf(R.id.title, R.id.desc).all { sheet.findViewById<TextView>(it)!!.text.isNotBlank() })
        val tiles = sheet.findViewById<RecyclerView>(R.id.select_photo_rv)!!
        StartFlow.tap(tiles.findViewHolderForAdapterPosition(0)!!.itemView)
        pickBluePhotoAndCrop(host.get()) { host.pause() }
        host.resume()
        assertEquals(View.VISIBLE, tab.binding.selectPhotoLayout.imgStrengthLayout.visibility)

        tab.binding.selectPhotoLayout.seekBar.progress = 60
        StartFlow.idle()
        StartFlow.tap(tab.binding.generateLayout)
        host.pause()
        awaitStrengthAndYellowResult()
    }

    /** The photo picker started from [screen] answers a blue photo; the crop screen opens over it ([covered]) and Confirm is tapped. */
    private fun pickBluePhotoAndCrop(screen: Activity, covered: () -> Unit = {}) {
        val pick = shadowOf(screen).nextStartedActivityForResult
        val picked = File(app.cacheDir, "picked.png")
        val photo = Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
        picked.outputStream().use { photo.compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        covered()
        val crop = Robolectric.buildActivity(ImageCropActivity::class.java, StartFlow.awaitStarted(ImageCropActivity::class.java)).setup().get()
        StartFlow.idle()
        StartFlow.tap(crop.binding.confirm)
        StartFlow.await { crop.isFinishing.takeIf { it } }
    }

    /** The waiting page goes with strength 60 and the cropped photo, and runs to the result. */
    private fun awaitStrengthAndYellowResult() {
        val waiting = StartFlow.awaitStarted(GenerateActivity::class.java)
        assertEquals(String.format("%.1f", 0.6f), waiting.getStringExtra("strength"))
        assertTrue(waiting.getStringExtra("filePath")!!.endsWith("cropTemp.jpeg"))
        Robolectric.buildActivity(GenerateActivity::class.java, waiting).setup()
        val result = ImageIO.read(URL(StartFlow.awaitStarted(ResultActivity::class.java).getStringExtra("url")))
        // The stand-in renders an uploaded photo with its colours inverted: the blue photo came back yellow (JPEG-near).
        val centre = java.awt.Color(result.getRGB(result.width / 2, result.height / 2))
        assertTrue(centre.red > 240 && centre.green > 240 && centre.blue < 16)
    }

    /** Text to artwork: no code of this version starts it, so it is opened by its intent. */
    private fun openArtwork() = StartFlow.launch(Intent(app, ArtworkActivity::class.java)) as ArtworkActivity

    @Test
    fun textToArtworkRefusesAnEmptyPromptAndGeneratesTwoPromptsWithTheirStyles() {
        val artwork = openArtwork()
        val page = StartFlow.await { artwork.supportFragmentManager.fragments.filterIsInstance<Txt2ImgFragment>().firstOrNull() }
        StartFlow.await { page.styleAdapter.styles.takeIf { it.isNotEmpty() } }
        val generate = page.requireView().findViewById<View>(R.id.generate_layout)
        StartFlow.tap(generate)
        assertEquals(app.getString(R.string.please_enter_a_prompt_to_generate), ShadowToast.getTextOfLatestToast())
        assertEquals(null, StartFlow.nextStarted())
        for ((prompt, tile, style) in listOf(Triple("a dragon over a river", 1, "oil"), Triple("a lighthouse in a storm", 2, "sketch"))) {
            StartFlow.tap(page.binding.prompt)
            page.binding.prompt.setText(prompt)
            tapTile(page.requireView().findViewById(R.id.choose_style_rv), tile)
            StartFlow.tap(generate)
            val waiting = StartFlow.awaitStarted(GenerateActivity::class.java)
            assertEquals(listOf(prompt, style, ""), listOf("prompt", "style", "filePath").map { waiting.getStringExtra(it) })
            Robolectric.buildActivity(GenerateActivity::class.java, waiting).setup()
            val result = StartFlow.awaitStarted(ResultActivity::class.java)
            assertTrue(result.getStringExtra("url")!!.startsWith(StartServer.up().baseUrl))
            assertNotNull(ImageIO.read(URL(result.getStringExtra("url"))))
            assertEquals(prompt, result.getStringExtra("prompt"))
        }
    }

    @Test
    fun imageToArtworkGeneratesFromAPickedPhotoWithItsStrengthAndTheGenerateTabKeepsItsOwn() {
        // The Generate tab is open below and listens for crops too.
        val tab = createTab()
        host.pause()
        val artwork = openArtwork()
        StartFlow.tap(artwork.binding.tabLayout.getTabAt(1)!!.view)
        // The pager slides as frames draw, which Robolectric's window does only when asked: one drawn frame, after the slide's time.
        StartFlow.idle()
        StartFlow.writePng(artwork, File("target/png/artwork-image-page.png"))
        val page = StartFlow.await { artwork.supportFragmentManager.fragments.filterIsInstance<Img2ImgFragment>().firstOrNull() }.requireView()
        StartFlow.tap(page.findViewById(R.id.prompt))
        page.findViewById<EditText>(R.id.prompt).setText("a red fox")
        StartFlow.tap(page.findViewById(R.id.add_image))
        pickBluePhotoAndCrop(artwork)
        assertTrue(page.findViewById<View>(R.id.photo_img).isShown)
        assertEquals(View.GONE, tab.binding.selectPhotoLayout.imgStrengthLayout.visibility)
        assertEquals("", tab.selectedPhoto)

        page.findViewById<SeekBar>(R.id.seek_bar).progress = 60
        StartFlow.tap(page.findViewById(R.id.generate_layout))
        awaitStrengthAndYellowResult()
    }

    @Test
    fun inspirationShownAndItsTryThisFillsTheGenerateTabAndTextToArtwork() {
        StartFlow.startedBefore()
        val main = StartFlow.launch(Intent(app, MainActivity::class.java)) as MainActivity
        StartFlow.settle()
        val tab = main.supportFragmentManager.fragments.filterIsInstance<CreateFragment>().single()
        // The first inspiration of the first category, tapped in the tab's list.
        val row = StartFlow.await { tab.binding.recyclerView.findViewHolderForAdapterPosition(0) }
        tapTile(row.itemView.findViewById(R.id.recycler_view), 0)
        val opened = StartFlow.awaitStarted(InspirationDetailActivity::class.java)
        // Text to artwork (no code of this version starts it: opened by its intent) takes Try this too.
        val artwork = StartFlow.launch(Intent(app, ArtworkActivity::class.java)) as ArtworkActivity
        val textPage = StartFlow.await { artwork.supportFragmentManager.fragments.filterIsInstance<Txt2ImgFragment>().firstOrNull() }
        StartFlow.tap(textPage.binding.prompt)
        val detail = StartFlow.launch(opened) as InspirationDetailActivity
        // Its page shows the inspiration's picture and prompt.
        val page = StartFlow.await { (detail.binding.vp2.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(0)?.itemView }
        StartFlow.await { page.findViewById<ImageView>(R.id.image).drawable }
        assertTrue(page.findViewById<ImageView>(R.id.image).run { isShown && height > 0 })
        assertTrue(page.findViewById<TextView>(R.id.tv_prompt).run { isShown && text.toString() == "a quiet lake at dawn" })
        StartFlow.tap(detail.binding.tryThis)
        StartFlow.idle()
        assertEquals("a quiet lake at dawn", tab.binding.enterPromptEt.text.toString())
        assertEquals("oil", tab.chooseStyleAdapter.getSelectedStyle().s_id)
        assertEquals("a quiet lake at dawn", textPage.binding.prompt.text.toString())
        assertEquals("oil", textPage.styleAdapter.getSelectedStyle().s_id)
    }

    @Test
    fun promptGuideOpensFromTheTabReadsAsTextAndClosesOnScreen() {
        val tab = createTab()
        StartFlow.tap(tab.binding.promptGuideIcon)
        host.pause()
        val guide = StartFlow.launch(StartFlow.awaitStarted(PromptGuideActivity::class.java)) as PromptGuideActivity
        StartFlow.idle()
        fun texts(v: View): List<TextView> = if (v is TextView) listOf(v) else (v as? ViewGroup)?.children?.flatMap { texts(it) }?.toList().orEmpty()
        val page = texts(guide.binding.root)
        assertEquals(18, page.size)
        assertTrue(page.all { it.text.isNotBlank() && it.width > 0 })
        assertNotNull(guide.binding.closeImg.drawable)
        StartFlow.tap(guide.binding.closeImg)
        assertTrue(guide.isFinishing)
    }
}
