package ai.art.generator.paint.draw.photo.start

import ai.art.generator.paint.draw.photo.BaseApplication
import ai.art.generator.paint.draw.photo.ui.activity.LanguageActivity
import ai.art.generator.paint.draw.photo.ui.activity.MainActivity
import ai.art.generator.paint.draw.photo.ui.activity.SplashActivity
import ai.art.generator.paint.draw.photo.ui.activity.filter.FilterResultActivity
import android.content.Intent
import android.view.View
import app.generator.callbacks.CreateFragment
import app.generator.callbacks.FilterFragment
import app.generator.callbacks.SwapStyleFragment
import app.ui.adapter.Language
import tab.BottomTab
import app.util.LocaleUtils
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class StartTest {
    private val app get() = RuntimeEnvironment.getApplication() as BaseApplication

    @Before
    fun serverUp() {
        StartFlow.asOnDevice()
        StartServer.up()
    }

    /** A start after the first: a language was picked and the welcome guide was seen. */
    private fun markStartedBefore() {
        LocaleUtils.setAppLocale(app, Language.ENGLISH_US.localeCode, true)
        MMKV.defaultMMKV().encode("pref_should_show_welcome", false)
    }

    @Test
    fun firstStartReachesLanguageAndAPickedLanguageReachesMain() {
        val splash = StartFlow.launch(StartFlow.launcherIntent()) as SplashActivity
        StartFlow.settle()
        // The welcome guide waits on the first run; Skip routes on.
        assertEquals(View.VISIBLE, splash.binding.rightPanel.root.visibility)
        splash.binding.titleText.performClick()
        StartFlow.settle()
        val toLanguage = StartFlow.nextStarted()!!
        assertEquals(LanguageActivity::class.java.name, toLanguage.component!!.className)

        val language = StartFlow.launch(toLanguage) as LanguageActivity
        StartFlow.settle()
        language.languageAdapter.selectedLanguage = Language.FRENCH
        language.binding.viewTitle.rightIcon.performClick()
        StartFlow.settle()
        assertEquals(Language.FRENCH.localeCode, LocaleUtils.getSavedLanguageCode())
        assertEquals(MainActivity::class.java.name, StartFlow.nextStarted()!!.component!!.className)
        assertTrue(language.isFinishing)
    }

    @Test
    fun laterStartGoesStraightToMain() {
        markStartedBefore()
        val splash = StartFlow.launch(StartFlow.launcherIntent())
        StartFlow.settle()
        assertEquals(MainActivity::class.java.name, StartFlow.nextStarted()!!.component!!.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun eachTabShowsItsListFromTheServer() {
        markStartedBefore()
        val main = StartFlow.launch(Intent(app, MainActivity::class.java)) as MainActivity
        StartFlow.settle()
        val create = main.supportFragmentManager.fragments.filterIsInstance<CreateFragment>().single()
        // Main opens undimmed: the guide masks show only with the guide.
        assertEquals(View.GONE, main.binding.clBottom.visibility)
        assertTrue(create.chooseStyleAdapter.styles.isNotEmpty())

        main.binding.navView.bottomTabClickListener!!.invoke(BottomTab.TAB_REFACE)
        StartFlow.settle()
        val swap = main.supportFragmentManager.fragments.filterIsInstance<SwapStyleFragment>().single()
        assertTrue(swap.isVisible && !create.isVisible)
        assertTrue(swap.binding.rv.adapter!!.itemCount > 0)

        main.binding.navView.bottomTabClickListener!!.invoke(BottomTab.TAB_FILTER)
        StartFlow.settle()
        val filter = main.supportFragmentManager.fragments.filterIsInstance<FilterFragment>().single()
        assertTrue(filter.isVisible && !swap.isVisible)
        assertTrue(filter.binding.listOne.adapter!!.itemCount > 0)
    }

    @Test
    fun filterResultNotificationOpensTheFilterResult() {
        markStartedBefore()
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
