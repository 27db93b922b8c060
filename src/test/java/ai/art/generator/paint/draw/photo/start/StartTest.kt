package ai.art.generator.paint.draw.photo.start

import ai.art.generator.paint.draw.photo.BaseApplication
import ai.art.generator.paint.draw.photo.ui.activity.GenerateActivity
import ai.art.generator.paint.draw.photo.ui.activity.LanguageActivity
import ai.art.generator.paint.draw.photo.ui.activity.MainActivity
import ai.art.generator.paint.draw.photo.ui.activity.SplashActivity
import ai.art.generator.paint.draw.photo.ui.activity.SwapFaceActivity
import ai.art.generator.paint.draw.photo.ui.activity.filter.FilterDetailActivity
import ai.art.generator.paint.draw.photo.ui.activity.filter.FilterResultActivity
import ai.art.generator.paint.draw.photo.R
import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.airbnb.lottie.LottieAnimationView
import ad.sdk.core.AdUnit
import app.ads.AdConfigs
import app.ads3.AdConfig
import app.ads3.AdFormat
import app.ads3.Mediation
import app.generator.callbacks.CreateFragment
import app.generator.callbacks.FilterFragment
import app.generator.callbacks.SwapStyleFragment
import app.ui.adapter.Language
import tab.BottomTab
import app.util.LocaleUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class StartTest {
    private val app get() = RuntimeEnvironment.getApplication() as BaseApplication

    /** The language screen's native ad unit, as the ad config would name it (none ships). */
    private val languageAd get() = AdConfigs.languageAdConfig().adUnitName

    @Before
    fun serverUp() {
        StartFlow.asOnDevice()
        StartServer.up()
        AdConfig.adUnits[languageAd] = AdUnit(languageAd, AdFormat.NATIVE, Mediation.MAX, "language-native", null)
    }

    /** Taps the shown view that carries the word [word], as a user taps a button by its word. */
    private fun tapWord(activity: Activity, word: Int) {
        val found = ArrayList<View>()
        activity.window.decorView.findViewsWithText(found, activity.getString(word), View.FIND_VIEWS_WITH_TEXT)
        StartFlow.tap(found.single { it.isShown })
    }

    /**
     * Taps [word] where [text] draws it, as a user taps a link in a sentence; fails when the text
     * is hidden or the word lies outside the window.
     */
    private fun tapWordIn(text: TextView, word: String) {
        StartFlow.idle()
        assertTrue("$text is not shown", text.isShown)
        val middle = text.text.indexOf(word) + word.length / 2
        val line = text.layout.getLineForOffset(middle)
        val at = IntArray(2).also { text.getLocationInWindow(it) }
        val x = at[0] + text.totalPaddingLeft + text.layout.getPrimaryHorizontal(middle)
        val y = at[1] + text.totalPaddingTop + (text.layout.getLineTop(line) + text.layout.getLineBottom(line)) / 2f
        val root = text.rootView
        assertTrue("$word lies outside the window", x in 0f..root.width.toFloat() && y in 0f..root.height.toFloat())
        val time = SystemClock.uptimeMillis()
        for (action in intArrayOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            root.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0))
        }
        StartFlow.idle()
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured as drawn, so a tap on a word lands on it
    fun firstStartReachesLanguageAndAPickedLanguageReachesMain() {
        val splash = StartFlow.launch(StartFlow.launcherIntent()) as SplashActivity
        StartFlow.settle()
        // The welcome guide waits on the first run, the splash's progress bar gone; Get started
        // turns to the next page, Skip routes on.
        assertFalse(splash.binding.ivProgress.isShown)
        // The welcome line's three link words each open their page.
        for ((word, url) in listOf(R.string.privacy_policy_welcome to "https://legal.example/privacy-policy/",
                R.string.user_agreement_welcome to "https://legal.example/terms-of-use/",
                R.string.community_guidelines_welcome to "https://legal.example/community-guidelines/")) {
            tapWordIn(splash.binding.rightPanel.privacyText, splash.getString(word))
            val opened = StartFlow.nextStarted()!!
            assertEquals(Intent.ACTION_VIEW to url, opened.action to opened.dataString)
        }
        tapWord(splash, R.string.get_started)
        assertTrue(splash.binding.text2imgWelcomeLayout.root.isShown)
        tapWord(splash, R.string.skip)
        StartFlow.settle()
        val toLanguage = StartFlow.nextStarted()!!
        assertEquals(LanguageActivity::class.java.name, toLanguage.component!!.className)

        val language = StartFlow.launch(toLanguage) as LanguageActivity
        StartFlow.settle()
        // The native ad shows its headline and body beside its action.
        val ad = language.binding.flContainer
        assertTrue(ad.findViewById<TextView>(R.id.ad_headline).isShown && ad.findViewById<TextView>(R.id.ad_body).isShown)
        val french = language.languageAdapter.languages.indexOf(Language.FRENCH)
        StartFlow.tap(language.binding.languageRecycler.findViewHolderForAdapterPosition(french)!!.itemView)
        StartFlow.tap(language.binding.viewTitle.rightIcon)
        StartFlow.settle()
        assertEquals(Language.FRENCH.localeCode, LocaleUtils.getSavedLanguageCode())
        assertEquals(MainActivity::class.java.name, StartFlow.nextStarted()!!.component!!.className)
        assertTrue(language.isFinishing)
    }

    /** Whole inside the window: [box] is shown and none of it is clipped. */
    private fun inWindow(box: View): Boolean {
        val seen = Rect()
        return box.isShown && box.getGlobalVisibleRect(seen) && seen.width() == box.width && seen.height() == box.height
    }

    @Test
    fun firstRunTakesTheUserThroughTheCreationGuideOnceThenGenerates() {
        val splash = StartFlow.launch(StartFlow.launcherIntent())
        StartFlow.settle()
        tapWord(splash, R.string.get_started)
        tapWord(splash, R.string.skip)
        StartFlow.settle()
        val language = StartFlow.launch(StartFlow.nextStarted()!!) as LanguageActivity
        StartFlow.settle()
        StartFlow.tap(language.binding.viewTitle.rightIcon)
        StartFlow.settle()
        val main = StartFlow.launch(StartFlow.awaitStarted(MainActivity::class.java)) as MainActivity
        StartFlow.settle()
        val b = main.supportFragmentManager.fragments.filterIsInstance<CreateFragment>().single().binding
        // While the guide shows, the masks take the taps on Filter and on the title bar's Settings and Pro.
        val bar = main.binding.mainToolbar
        while (StartFlow.nextStarted() != null) Unit // Main's first-open paywall
        for (control in listOf(main.findViewById<View>(R.id.rl_filter), bar.imageOne, bar.imageTwo)) StartFlow.tap(control)
        StartFlow.settle()
        assertEquals(BottomTab.TAB_GENERATE, main.binding.navView.selectedTab)
        assertTrue(main.supportFragmentManager.fragments.none { it is FilterFragment })
        assertNull(StartFlow.nextStarted())
        // Each page's box holds its words and Got it inside the window; Got it turns the page.
        for ((box, gotIt) in listOf(b.guide1 to b.guide1GotIt, b.guide2 to b.guide2GotIt, b.guide3 to b.guide3GotIt)) {
            assertTrue(inWindow(box))
            StartFlow.tap(gotIt)
            StartFlow.settle()
            assertFalse(box.isShown)
        }
        assertFalse(b.guideOverlayView.isShown)
        assertFalse(main.binding.clContent.isShown || main.binding.clBottom.isShown)
        StartFlow.tap(b.generateLayout)
        StartFlow.awaitStarted(GenerateActivity::class.java)
        // The guide over, the tabs work.
        tapTab(main, R.id.rl_filter, main.binding.navView.binding.titleOne, BottomTab.TAB_FILTER)
        assertTrue(main.supportFragmentManager.fragments.filterIsInstance<FilterFragment>().single().isVisible)

        // The next start goes to Main with no guide.
        StartFlow.launch(StartFlow.launcherIntent())
        StartFlow.settle()
        val again = StartFlow.launch(StartFlow.awaitStarted(MainActivity::class.java)) as MainActivity
        StartFlow.settle()
        val create = again.supportFragmentManager.fragments.filterIsInstance<CreateFragment>().single()
        assertFalse(create.binding.guideOverlayView.isShown || create.binding.guide1.isShown)
    }

    @Test
    fun laterStartGoesStraightToMain() {
        StartFlow.startedBefore()
        val splash = StartFlow.launch(StartFlow.launcherIntent())
        StartFlow.settle()
        assertEquals(MainActivity::class.java.name, StartFlow.nextStarted()!!.component!!.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun aNewLaunchDuringTheSplashRestartsItsProgress() {
        StartFlow.startedBefore()
        ShadowChoreographer.setPaused(true)
        val controller = Robolectric.buildActivity(SplashActivity::class.java, StartFlow.launcherIntent()).setup()
        StartFlow.idle(Duration.ofSeconds(2))
        // The launcher icon tapped again mid-way: the 3 s progress starts over, nothing routes yet.
        controller.newIntent(StartFlow.launcherIntent())
        StartFlow.idle(Duration.ofSeconds(2))
        assertNull(StartFlow.nextStarted())
        StartFlow.settle()
        assertEquals(MainActivity::class.java.name, StartFlow.nextStarted()!!.component!!.className)
    }

    @Test
    fun eachTabShowsItsListFromTheServer() {
        StartFlow.startedBefore()
        val main = StartFlow.launch(Intent(app, MainActivity::class.java)) as MainActivity
        StartFlow.settle()
        val create = main.supportFragmentManager.fragments.filterIsInstance<CreateFragment>().single()
        // Main opens undimmed: the guide masks show only with the guide.
        assertEquals(View.GONE, main.binding.clBottom.visibility)
        assertTrue(create.chooseStyleAdapter.styles.isNotEmpty())
        // The home banner shows its slides (home.json).
        assertTrue(create.binding.bannerView.run { isShown && height > 0 && realCount > 0 })

        // The bottom bar's tabs, tapped in turn: each shows its tab and takes the highlight.
        val bar = main.binding.navView.binding
        tapTab(main, R.id.rl_swap, bar.titleThree, BottomTab.TAB_REFACE)
        val swap = main.supportFragmentManager.fragments.filterIsInstance<SwapStyleFragment>().single()
        assertTrue(swap.isVisible && !create.isVisible)
        assertTrue(swap.binding.rv.adapter!!.itemCount > 0)

        tapTab(main, R.id.rl_filter, bar.titleOne, BottomTab.TAB_FILTER)
        val filter = main.supportFragmentManager.fragments.filterIsInstance<FilterFragment>().single()
        assertTrue(filter.isVisible && !swap.isVisible)
        assertTrue(filter.binding.listOne.adapter!!.itemCount > 0)
        // Each filter card plays its live preview (a Lottie animation), with no failure mark.
        val failed = { card: View -> card.findViewById<View>(R.id.failed_img).isShown }
        val lottie = { card: View -> card.findViewById<LottieAnimationView>(R.id.lottieAnimationView) }
        val cards = StartFlow.await { filter.binding.listOne.children.mapNotNull { it.findViewById<RecyclerView>(R.id.rv) }
            .flatMap { it.children }.toList().takeIf { c -> c.size == 3 && c.all { lottie(it).composition != null || failed(it) } } }
        assertTrue(cards.all { lottie(it).isShown && lottie(it).composition != null && !failed(it) })

        tapTab(main, R.id.rl_generate, bar.titleTwo, BottomTab.TAB_GENERATE)
        assertTrue(create.isVisible && !filter.isVisible)
    }

    /**
     * Waits for the banner (it turns every 3 s) to come round afresh to the slide with [caption]
     * shown, at rest, so the tap lands before it turns on, and taps that slide.
     */
    private fun tapSlide(create: CreateFragment, caption: String) {
        val pager = create.binding.bannerView.viewPager2
        val slide = {
            (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(pager.currentItem)?.itemView
                ?.takeIf { pager.scrollState == ViewPager2.SCROLL_STATE_IDLE }
                ?.takeIf { it.findViewById<TextView>(R.id.tvDesc).run { isShown && text == caption } }
        }
        StartFlow.await { true.takeIf { slide() == null } }
        StartFlow.tap(StartFlow.await(slide))
    }

    @Test
    fun bannerSlidesShowTheirCaptionsAndOpenTheirTools() {
        StartFlow.startedBefore()
        // From the launcher: the splash loads the filter and face-swap lists that the slides look up.
        val main = StartFlow.follow(StartFlow.launch(StartFlow.launcherIntent()), until = { it is MainActivity }).last() as MainActivity
        val create = main.supportFragmentManager.fragments.filterIsInstance<CreateFragment>().single()

        // Text to image (tool type 1): openMundoTool has nothing to open; the Generate tab stays.
        tapSlide(create, "Turn your words into pictures")
        StartFlow.settle()
        assertEquals(null, StartFlow.nextStarted())
        assertEquals(BottomTab.TAB_GENERATE, main.binding.navView.selectedTab)

        // The AI filters slide opens its filter's photo screen, the face-swap slide its swap screen.
        tapSlide(create, "Make your photo a comic")
        val detail = StartFlow.awaitStarted(FilterDetailActivity::class.java)
        assertEquals("11" to "Comic", detail.getStringExtra("filter_sty_id") to detail.getStringExtra("filter_sty_display"))
        tapSlide(create, "Swap your face into a movie scene")
        val swap = StartFlow.awaitStarted(SwapFaceActivity::class.java)
        assertEquals("111" to "Movies", swap.getStringExtra("face_sty_id") to swap.getStringExtra("face_cate_name"))
    }

    @Test
    fun aRecreatedMainKeepsTheTabTheUserWasOn() {
        StartFlow.startedBefore()
        ShadowChoreographer.setPaused(true)
        val controller = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup()
        StartFlow.settle()
        tapTab(controller.get(), R.id.rl_filter, controller.get().binding.navView.binding.titleOne, BottomTab.TAB_FILTER)
        // Main is rebuilt from its saved state (as after the process was reclaimed): the filter tab
        // stays shown and highlighted, and Generate can be tapped.
        val saved = Bundle()
        controller.pause().saveInstanceState(saved).stop().destroy()
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup(saved).get()
        StartFlow.settle()
        assertEquals(BottomTab.TAB_FILTER, main.binding.navView.selectedTab)
        assertTrue(main.supportFragmentManager.fragments.filterIsInstance<FilterFragment>().single().isVisible)
        tapTab(main, R.id.rl_generate, main.binding.navView.binding.titleTwo, BottomTab.TAB_GENERATE)
        assertTrue(main.supportFragmentManager.fragments.filterIsInstance<CreateFragment>().single().isVisible)
    }

    private fun tapTab(main: MainActivity, tab: Int, label: TextView, shows: BottomTab) {
        StartFlow.tap(main.findViewById(tab))
        StartFlow.settle()
        assertEquals(shows, main.binding.navView.selectedTab)
        // The highlighted label is whole: one line.
        assertEquals(main.getColor(R.color.text_selected_color), label.currentTextColor)
        assertEquals(1, label.lineCount)
    }

    @Test
    fun filterResultNotificationOpensTheFilterResult() {
        StartFlow.startedBefore()
        val fromNotice = StartFlow.launcherIntent()
            .putExtra("extra_notification_from", 7)
            .putExtra("requestId", "req-7")
            .putExtra("url", "http://127.0.0.1/result.jpg")
            .putExtra("style", "s1")
        StartFlow.launch(fromNotice)
        val toMain = StartFlow.nextStarted()!!
        assertEquals(MainActivity::class.java.name, toMain.component!!.className)
        assertEquals(7, toMain.getIntExtra("extra_notification_from", -1))

        StartFlow.launch(toMain)
        var next: Intent? = StartFlow.nextStarted()
        while (next != null && next.component?.className != FilterResultActivity::class.java.name) {
            next = StartFlow.nextStarted()
        }
        assertNotNull(next)
        assertEquals("req-7", next!!.getStringExtra("requestId"))
        assertEquals("from_filter_notice_or_dialog", next.getStringExtra("from"))
    }
}
