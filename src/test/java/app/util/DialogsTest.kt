/*
 * Drives the app's shared dialogs in Robolectric. Each test sets MMKV preferences or an ad unit,
 * then launches a screen or builds a dialog action, and finds the dialog by a view id that only
 * its layout holds. It then taps a button as a user would and checks whether the dialog still
 * shows, whether the activity is finishing and which intent was started next. setUp runs before
 * every test. Later calls to StartServer.up() in the tests are used only to read its baseUrl, so
 * saved and expected image URLs point at the same server.
 */
package app.util

import ad.sdk.core.AdUnit
import ai.art.generator.paint.draw.photo.BaseApplication
import ai.art.generator.paint.draw.photo.R
import ai.art.generator.paint.draw.photo.model.ImageResultBean
import ai.art.generator.paint.draw.photo.start.StartFlow
import ai.art.generator.paint.draw.photo.start.StartServer
import ai.art.generator.paint.draw.photo.ui.activity.BillingActivity
import ai.art.generator.paint.draw.photo.ui.activity.MainActivity
import ai.art.generator.paint.draw.photo.ui.activity.ResultActivity
import ai.art.generator.paint.draw.photo.ui.activity.filter.FilterResultActivity
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.provider.Settings
import android.view.View
import app.ads.AdConfigs
import app.ads.AdManager
import app.ads3.AdConfig
import app.ads3.AdFormat
import app.ads3.Mediation
import app.ui.base.ReEntryDialogAction2
import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The shared dialogs, opened as the program opens them; their buttons tapped as a user taps. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class DialogsTest {
    /**
     * A getter rather than a stored field, so each access returns the application Robolectric
     * built for the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication() as BaseApplication

    @Before
    fun setUp() {
        StartFlow.asOnDevice()
        StartServer.up()
    }

    /** The showing dialog that holds a view of [id]. */
    private fun shown(id: Int): Dialog =
        StartFlow.await { ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(id) != null } }

    /**
     * The cast fails with ClassCastException if StartFlow.launch hands back any other activity.
     */
    private fun main() = StartFlow.launch(Intent(app, MainActivity::class.java)) as MainActivity

    @Test
    fun reEntryOfferIsDismissedOrOpensTheFinishedArtwork() {
        // A generation left unfinished: Main asks the server for its result at start.
        val saved = ImageResultBean(prompt = "a red fox", proportion = "1:1", style = "s1", request_id = "req-1")
        // Both saved-request keys are written before Main starts, the filter one as an empty
        // string, so the start sees a known value for each.
        MMKV.defaultMMKV().encode("pref_last_request_info", Gson().toJson(saved))
        MMKV.defaultMMKV().encode("pref_filter_last_request_info", "")
        val main = main()
        StartFlow.settle()
        // Status 1 plus a URL on the server named after the same request id; this url must come
        // back unchanged as ResultActivity's "url" extra.
        val done = ImageResultBean(status = 1, url = "${StartServer.up().baseUrl}images/req-1.png")
        // The result came back finished: Cancel closes the offer, which is then not kept.
        ReEntryDialogAction2(main, saved).invoke(done)
        // The latest dialog is the one this action just built; no id lookup is needed.
        val offer = ShadowDialog.getLatestDialog()
        StartFlow.tap(offer.findViewById(R.id.cancel_tv))
        assertFalse(offer.isShowing)
        // Compared with an empty string, not null: the key is expected to be overwritten rather
        // than removed.
        assertEquals("", MMKV.defaultMMKV().decodeString("pref_last_request_info"))

        // A fresh action with the same saved bean builds a new offer, because the first one was
        // dismissed.
        ReEntryDialogAction2(main, saved).invoke(done)
        val again = ShadowDialog.getLatestDialog()
        StartFlow.tap(again.findViewById(R.id.view_tv))
        // The prompt extra can only come from the saved bean: done was built without a prompt, so
        // "a red fox" proves both beans were combined.
        val result = StartFlow.awaitStarted(ResultActivity::class.java)
        assertEquals(done.url, result.getStringExtra("url"))
        assertEquals("a red fox", result.getStringExtra("prompt"))
        assertFalse(again.isShowing)
    }

    @Test
    fun backOnTheResultAsksFirstThenCancelStaysAndDiscardLeaves() {
        val intent = Intent(app, FilterResultActivity::class.java)
            .putExtra("proportion", "1:1").putExtra("style", "comic").putExtra("styleDisplay", "Comic")
            .putExtra("url", "${StartServer.up().baseUrl}preview/filter-result.png").putExtra("from", "from_filter_generate_page")
        val result = StartFlow.launch(intent)
        StartFlow.settle()
        // The first back press must not leave; it raises a confirm dialog, found by its top
        // button.
        result.onBackPressed()
        val ask = shown(R.id.dialog_top_btn)
        // The bottom button only closes the dialog, so the screen stays open.
        StartFlow.tap(ask.findViewById(R.id.dialog_bottom_btn))
        assertFalse(ask.isShowing)
        assertFalse(result.isFinishing)

        result.onBackPressed()
        // A second back press raises a new dialog; shown() skips the first because it is no longer
        // showing. The top button then discards and finishes.
        StartFlow.tap(shown(R.id.dialog_top_btn).findViewById(R.id.dialog_top_btn))
        assertTrue(result.isFinishing)
    }

    @Test
    fun afterAnUpgradeWhatsNewAndTheNotificationNoticeShowAtStart() {
        MMKV.defaultMMKV().encode("is_first_start_after_upgrade", true)
        // The second open of the app, without the notification permission.
        MMKV.defaultMMKV().encode("pref_open_app_count", 2)
        val main = main()
        StartFlow.settle()
        // What's New must come first; the notice is looked up only after What's New is closed.
        val whatsNew = shown(R.id.btn_ok)
        StartFlow.tap(whatsNew.findViewById(R.id.btn_ok))
        assertFalse(whatsNew.isShowing)

        val notice = shown(R.id.not_now)
        StartFlow.tap(notice.findViewById(R.id.enable))
        assertFalse(notice.isShowing)
        // Robolectric records the started-for-result intent on the activity's shadow; this pops
        // the one Enable sent.
        val settings = shadowOf(main).nextStartedActivityForResult.intent
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.action)
        assertEquals(app.packageName, settings.getStringExtra(Settings.EXTRA_APP_PACKAGE))
    }

    @Test
    fun backOnMainWithANativeAdLoadedOffersExit() {
        val unit = AdConfigs.nativeBannerConfig().adUnitName
        // Registers a native MAX unit under the banner config's own name, so AdManager's native
        // loader has a unit to load.
        AdConfig.adUnits[unit] = AdUnit(unit, AdFormat.NATIVE, Mediation.MAX, "native-unit", null)
        val main = main()
        // takeIf turns a false isLoaded() into null, so await keeps polling until the current
        // platform's ad reports loaded.
        StartFlow.await { AdManager.instance.nativeLoader?.let { it.ads[it.currentPlatform]?.isLoaded() }?.takeIf { it } }
        main.onBackPressed()
        assertFalse(main.isFinishing)
        // The sheet shows the loaded ad above Exit.
        assertTrue(shown(R.id.exit_tv).findViewById<View>(R.id.ad_headline).isShown)
        // Looked up again by the same id; the sheet is still the latest showing dialog that holds
        // Exit.
        StartFlow.tap(shown(R.id.exit_tv).findViewById(R.id.exit_tv))
        assertTrue(main.isFinishing)
    }

    @Test
    fun noAdsPopupClosesOrSwitchesToPro() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // No rewarded ad is ready (none is configured): the gate offers Pro or another try instead.
        AdManager.instance.loadGenerateAd(activity)
        // The pass-through callback is empty, so only the popup's own effects are checked.
        gateFilterWithAd(activity, {}, 5)
        val popup = shown(R.id.dialog_btn_view)
        StartFlow.tap(popup.findViewById(R.id.dialog_close_img))
        assertFalse(popup.isShowing)

        // A second gate call must raise a new popup, since the first was closed.
        gateFilterWithAd(activity, {}, 5)
        val again = shown(R.id.dialog_btn_view)
        StartFlow.tap(again.findViewById(R.id.dialog_btn_view))
        assertFalse(again.isShowing)
        // Tapping the button view starts billing with the route extra "SwitchPro".
        val billing = shadowOf(activity).nextStartedActivity
        assertEquals(BillingActivity::class.java.name, billing.component!!.className)
        assertEquals("SwitchPro", billing.getStringExtra("SUBSCRIBE_ROUTE"))
    }
}
