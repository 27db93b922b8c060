/*
 * Checks the settings screen's rows and the pages behind them on a fixed phone configuration.
 * Rating high opens the store listing, and rating low offers feedback instead. Holding the version
 * on About shows the upload token, and each row opens its page or a view Intent. Changing the
 * language relaunches the app in it, and the main screen's entry opens settings, whose back icon
 * closes them. StartFlow taps views, advances time and returns the Intents the app started.
 */
package ai.art.generator.paint.draw.photo.settings

import ai.art.generator.paint.draw.photo.R
import ai.art.generator.paint.draw.photo.start.StartFlow
import ai.art.generator.paint.draw.photo.start.StartServer
import ai.art.generator.paint.draw.photo.ui.activity.AboutActivity
import ai.art.generator.paint.draw.photo.ui.activity.BillingActivity
import ai.art.generator.paint.draw.photo.ui.activity.LanguageActivity
import ai.art.generator.paint.draw.photo.ui.activity.MainActivity
import ai.art.generator.paint.draw.photo.ui.activity.SettingActivity
import ai.art.generator.paint.draw.photo.ui.activity.SplashActivity
import android.app.Dialog
import android.content.Intent
import android.view.MotionEvent
import com.tencent.mmkv.MMKV
import app.ui.adapter.Language
import app.util.LocaleUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class SettingTest {

    /**
     * Idles once after setup, so posted start-up work is done before the test taps.
     */
    private fun settings(): SettingActivity =
        Robolectric.buildActivity(SettingActivity::class.java).setup().get().also { StartFlow.idle() }

    /** Opens the rate-us dialog and taps the star [star] (1..5). */
    private fun rate(activity: SettingActivity, star: Int): Dialog {
        StartFlow.tap(activity.binding.rate)
        val dialog = ShadowDialog.getLatestDialog()
        // Star ids in order, so star 1 is index 0; a star outside 1..5 throws.
        val ids = intArrayOf(R.id.iv_star_1, R.id.iv_star_2, R.id.iv_star_3, R.id.iv_star_4, R.id.iv_star_5)
        StartFlow.tap(dialog.findViewById(ids[star - 1]))
        // Lets work posted after the tap run for 500 ms.
        StartFlow.idle(Duration.ofMillis(500))
        return dialog
    }

    @Test
    fun highRatingOpensTheStoreListing() {
        val activity = settings()
        val dialog = rate(activity, 5)
        val store = StartFlow.nextStarted()!!
        assertEquals(Intent.ACTION_VIEW, store.action)
        // The store Intent names this package as id=..., so the listing is this app's.
        assertTrue(store.dataString!!.contains("id=${activity.packageName}"))
        assertFalse(dialog.isShowing)
    }

    @Test
    fun lowRatingOffersFeedbackInstead() {
        val activity = settings()
        val dialog = rate(activity, 2)
        // A low rating starts no Intent; a second dialog replaces the rating one.
        assertEquals(null, StartFlow.nextStarted())
        val feedback = ShadowDialog.getLatestDialog()
        assertNotSame(dialog, feedback)
        assertTrue(feedback.isShowing)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun holdingTheVersionShowsTheUploadTokenBesideTheLinks() {
        // Stored before About is built, so the screen can read it.
        MMKV.defaultMMKV().encode("pref_upload_success_token", "token-1")
        val about = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        val version = about.binding.version
        // Only ACTION_DOWN is sent, never UP, so the press stays held while time advances.
        version.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        // 21 s of held press, by which time the token must show.
        StartFlow.idle(Duration.ofSeconds(21))
        assertEquals("token-1", about.binding.followersText.text.toString())
        assertTrue(about.binding.followersText.isShown)
        // The agreement link keeps its own text, so the token shows beside the links, not in their
        // place.
        assertEquals(about.getString(R.string.user_agreement), about.binding.userAgreement.text.toString())
    }

    @Test
    fun eachRowOpensItsPage() {
        val activity = settings()
        val rows = activity.binding
        // Rows lower down are scrolled to, as a user scrolls the list.
        for ((row, page) in listOf(rows.iconImage to BillingActivity::class.java, rows.about to AboutActivity::class.java)) {
            StartFlow.tap(row)
            assertEquals(page.name, StartFlow.nextStarted()!!.component!!.className)
        }
        // These rows open outside pages as ACTION_VIEW, not app activities.
        for (row in listOf(rows.thirdSection, rows.privacyPolicy, rows.userAgreement, rows.secondSection)) {
            StartFlow.tap(row)
            assertEquals(Intent.ACTION_VIEW, StartFlow.nextStarted()!!.action)
        }
        StartFlow.tap(rows.share)
        // Share wraps its Intent in a chooser.
        assertEquals(Intent.ACTION_CHOOSER, StartFlow.nextStarted()!!.action)
    }

    @Test
    fun languageChangedInSettingsRestartsTheAppInIt() {
        val activity = settings()
        StartFlow.tap(activity.binding.fifthSection)
        val toLanguage = StartFlow.nextStarted()!!
        // The language page is told to relaunch the app after a change.
        assertTrue(toLanguage.getBooleanExtra("key_is_need_relaunch", false))
        val language = StartFlow.launch(toLanguage) as LanguageActivity
        // One second for the language list to be laid out, so its view holders exist.
        StartFlow.settle(Duration.ofSeconds(1))
        // Found by value, so the test does not depend on the list's order.
        val german = language.languageAdapter.languages.indexOf(Language.GERMAN)
        // findViewHolderForAdapterPosition gives null for a row not laid out, and !! turns that
        // into a failure.
        StartFlow.tap(language.binding.languageRecycler.findViewHolderForAdapterPosition(german)!!.itemView)
        StartFlow.tap(language.binding.viewTitle.rightIcon)
        val restart = StartFlow.nextStarted()!!
        assertEquals(SplashActivity::class.java.name, restart.component!!.className)
        // CLEAR_TASK drops the old task, so every screen is rebuilt in the new language.
        assertTrue(restart.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        assertEquals(Language.GERMAN.localeCode, LocaleUtils.getSavedLanguageCode())
        // Both the saved code and the running resources' locale must be German.
        assertEquals("de", language.resources.configuration.locales[0].language)
    }

    @Test
    fun mainsSettingsWordOpensSettingsAndItsBackWordClosesThem() {
        StartFlow.asOnDevice()
        StartServer.up()
        StartFlow.startedBefore()
        val main = StartFlow.launch(Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)) as MainActivity
        StartFlow.tap(main.binding.bannerContainer.imageOne)
        // awaitStarted waits until the app starts SettingActivity, since the tap's effect may come
        // later.
        val settings = StartFlow.launch(StartFlow.awaitStarted(SettingActivity::class.java)) as SettingActivity
        StartFlow.tap(settings.binding.headerInclude.leftIcon)
        // The back icon finishes the settings screen.
        assertTrue(settings.isFinishing)
    }
}
