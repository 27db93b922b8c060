package billing

import ai.art.generator.paint.draw.photo.ui.activity.BillingActivity
import ai.art.generator.paint.draw.photo.ui.activity.SettingActivity
import android.os.Looper
import androidx.core.view.isVisible
import billing.callback.BillingListener
import billing.callback.ListenerHolder
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PlayStoreStandIn
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class BillingActivityTest {
    // The purchase outcomes that reached the app's listeners.
    private val heard = mutableListOf<String>()
    private val spy = object : BillingListener {
        override fun onPurchaseSuccess(purchase: Purchase) { heard.add("bought") }
        override fun onUserCanceled() { heard.add("cancelled") }
        override fun onPurchaseFailure(billingResult: BillingResult) { heard.add("failed") }
        override fun onPurchasesUpdated(billingResult: BillingResult, list: List<Purchase>?) {}
        override fun onQueryPurchasesResponse(billingResult: BillingResult, purchasesList: List<Purchase>) {}
        override fun onQueryProductDetailsResponse(billingResult: BillingResult, productDetails: List<ProductDetails>) {}
    }

    // The paywall's shake-and-sweep restarts itself when it ends. Robolectric's choreographer
    // normally moves the clock on at each frame request, so one idle() would draw it for ever;
    // paused, frames come only as the test lets time pass.
    @Before
    fun pauseFrames() {
        ShadowChoreographer.setPaused(true)
        ListenerHolder.listeners.add(spy)
        waitForBilling { BillingStore.productDetails["aigenerator_one_year_subnotrial"] != null }
    }

    @After
    fun reset() {
        ListenerHolder.listeners.remove(spy)
        backToUnpaid()
        shadowOf(Looper.getMainLooper()).idle()
        ShadowChoreographer.setPaused(false)
    }

    // Settings' pro entry opens the paywall, which shows the plans' prices; its button buys the
    // selected (yearly) plan. Clicks in the clock's first 500 ms count as repeats, so time passes first.
    private fun buyFrom(settings: SettingActivity): BillingActivity {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        settings.binding.iconImage.performClick()
        val paywall = Robolectric.buildActivity(BillingActivity::class.java, shadowOf(settings).nextStartedActivity).setup().get()
        assertEquals("$6.99/week", paywall.binding.durationText.text.toString())
        assertEquals("$39.99/year", paywall.binding.authorText.text.toString())
        paywall.binding.subBtnTry.performClick()
        return paywall
    }

    @Test
    fun boughtPlanMakesUserPaidAndSettingsShowsIt() {
        PlayStoreStandIn.flowResponseCode = BillingResponseCode.OK
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        assertTrue(settings.binding.iconImage.isVisible)
        val paywall = buyFrom(settings)
        waitForBilling { paywall.isFinishing && !settings.binding.iconImage.isVisible }
        assertEquals(listOf("bought"), heard)
        assertTrue(ProductDetailsHelper.hasActiveSubscription())
        assertTrue(settings.binding.sixthSection.isVisible)
    }

    @Test
    fun cancelledPurchaseLeavesUserUnpaidOnPaywall() {
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        val paywall = buyFrom(settings)
        waitForBilling { heard == listOf("cancelled") }
        assertFalse(paywall.isFinishing)
        assertFalse(ProductDetailsHelper.hasActiveSubscription())
        assertTrue(settings.binding.iconImage.isVisible)
    }
}
