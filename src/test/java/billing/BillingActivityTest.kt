/*
 * Walks the paywall screen against PlayStoreStandIn and records the purchase outcomes through a
 * spy listener added to ListenerHolder. setUp pauses Choreographer and waits until BillingStore
 * holds the yearly plan's details, so the paywall has prices to show when it opens. reset removes
 * the spy, returns to the unpaid state and drains the main looper before unpausing. This leaves no
 * listener, purchase or pause behind for the next test. Screens are opened through StartFlow,
 * either by launching an intent a previous screen started or by tapping real views.
 */
package billing

import ai.art.generator.paint.draw.photo.BaseApplication
import ai.art.generator.paint.draw.photo.start.StartFlow
import ai.art.generator.paint.draw.photo.start.StartServer
import ai.art.generator.paint.draw.photo.ui.activity.BillingActivity
import ai.art.generator.paint.draw.photo.ui.activity.MainActivity
import ai.art.generator.paint.draw.photo.ui.activity.SettingActivity
import android.content.Intent
import android.os.Looper
import androidx.core.view.isVisible
import billing.callback.BillingListener
import billing.callback.ListenerHolder
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PlayStoreStandIn
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.tencent.mmkv.MMKV
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class BillingActivityTest {
    /**
     * Read through a getter, so each use returns the current test's application.
     */
    private val app get() = RuntimeEnvironment.getApplication() as BaseApplication

    // The purchase outcomes that reached the app's listeners.
    private val heard = mutableListOf<String>()
    /**
     * Only three outcomes are recorded, so heard lists purchase results in the order they arrived;
     * the query callbacks are ignored.
     */
    private val spy = object : BillingListener {
        override fun onPurchaseSuccess(purchase: Purchase) { heard.add("bought") }
        override fun onUserCanceled() { heard.add("cancelled") }
        override fun onPurchaseFailure(billingResult: BillingResult) { heard.add("failed") }
        override fun onPurchasesUpdated(billingResult: BillingResult, list: List<Purchase>?) {}
        override fun onQueryPurchasesResponse(billingResult: BillingResult, purchasesList: List<Purchase>) {}
        override fun onQueryProductDetailsResponse(billingResult: BillingResult, productDetails: List<ProductDetails>) {}
    }

    // The paywall's shake-and-sweep restarts itself when it ends: frames come only as the test lets time pass.
    @Before
    fun setUp() {
        StartFlow.asOnDevice()
        StartServer.up()
        ShadowChoreographer.setPaused(true)
        ListenerHolder.listeners.add(spy)
        // Polls in 100 ms steps of main-thread time, 100 times at most, while the billing queries
        // finish.
        waitForBilling { BillingStore.productDetails["aigenerator_one_year_subnotrial"] != null }
    }

    @After
    fun reset() {
        ListenerHolder.listeners.remove(spy)
        // Purchases are cleared first, so the looper drain that follows delivers the unpaid update
        // before frames resume.
        backToUnpaid()
        shadowOf(Looper.getMainLooper()).idle()
        ShadowChoreographer.setPaused(false)
    }

    /** The paywall the screen before started, showing the plans' prices. */
    private fun paywall(): BillingActivity {
        // awaitStarted gives the intent the previous screen started; launching it creates the real
        // paywall from that screen's extras.
        val paywall = StartFlow.launch(StartFlow.awaitStarted(BillingActivity::class.java)) as BillingActivity
        // The weekly price is shown in durationText and the yearly price in authorText; both come
        // from the queried product details.
        assertEquals("$6.99/week", paywall.binding.durationText.text.toString())
        assertEquals("$39.99/year", paywall.binding.authorText.text.toString())
        return paywall
    }

    /** A start after the first: a language was picked and the welcome guide seen. */
    private fun startMain(): MainActivity {
        StartFlow.startedBefore()
        return StartFlow.launch(Intent(app, MainActivity::class.java)) as MainActivity
    }

    @Test
    fun firstOpenPaywallSubscribesToThePickedPlanStaysUnpaidAndClosesBackToMain() {
        // Main opens the paywall on its first open.
        val main = startMain()
        // No tap is needed here: the paywall was started by Main's first open.
        val paywall = paywall()

        // Its links open their pages.
        StartFlow.tap(paywall.binding.privacyPolicy)
        // Each link starts a view intent whose data string is the page address.
        assertEquals("https://developer.example/privacy-policy/", StartFlow.nextStarted()!!.dataString)
        StartFlow.tap(paywall.binding.userAgreement)
        assertEquals("https://developer.example/terms-of-use/", StartFlow.nextStarted()!!.dataString)

        // The weekly plan picked, Subscribe buys it; the store's sheet is dismissed.
        StartFlow.tap(paywall.binding.subWeekCategory)
        // Tapping a plan card changes selectedProduct before Subscribe is pressed.
        assertEquals("aigenerator_one_week_subnotrial", paywall.selectedProduct)
        StartFlow.tap(paywall.binding.subBtnTry)
        // The flow's response code is left as backToUnpaid set it, USER_CANCELED, so exactly one
        // cancel must arrive.
        waitForBilling { heard == listOf("cancelled") }
        assertFalse(ProductDetailsHelper.hasActiveSubscription())
        assertFalse(paywall.isFinishing)

        StartFlow.tap(paywall.binding.close)
        assertTrue(paywall.isFinishing)
        // Close finishes only the paywall; Main stays underneath.
        assertFalse(main.isFinishing)
    }

    @Test
    fun boughtPlanMakesUserPaidAndSettingsShowsIt() {
        PlayStoreStandIn.flowResponseCode = BillingResponseCode.OK
        // Main's pro entry, the first-open paywall seen before.
        MMKV.defaultMMKV().encode("pref_is_billing_showed", true)
        StartFlow.tap(startMain().binding.bannerContainer.imageTwo)
        // Subscribe buys the plan selected at the start, the yearly one.
        val paywall = paywall()
        StartFlow.tap(paywall.binding.subBtnTry)
        // After a successful purchase the paywall finishes itself, and that is the wait condition.
        waitForBilling { paywall.isFinishing }
        assertEquals(listOf("bought"), heard)
        assertTrue(ProductDetailsHelper.hasActiveSubscription())
        val settings = StartFlow.launch(Intent(app, SettingActivity::class.java)) as SettingActivity
        // For a paid user, Settings hides iconImage and shows sixthSection.
        assertFalse(settings.binding.iconImage.isVisible)
        assertTrue(settings.binding.sixthSection.isVisible)
    }
}
