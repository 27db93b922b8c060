/*
 * Tests the billing layer (MyBillingCore, BillingStore, PriceStore, ProductDetailsHelper) against
 * PlayStoreStandIn without any paywall screen. connect drains the main looper so the client the
 * app started can connect. It then runs both queries to completion, so product details and
 * purchases are in place before each test. Purchases go through buyYearly, which builds the flow
 * parameters and launches them on a new activity. waitFor then polls until the result, handled off
 * the main thread, reaches observers or listeners. reset calls backToUnpaid after each test.
 */
package billing

import ai.art.generator.paint.draw.photo.BaseApplication
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import billing.callback.ListenerHolder
import app.util.SwapLimiter
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.PlayStoreStandIn
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BillingTest {
    /**
     * Read through a getter, so each use returns the current test's application.
     */
    private val app get() = RuntimeEnvironment.getApplication() as BaseApplication

    @Before
    fun connect() {
        // The app's start built and connected the client; its queries then ran.
        shadowOf(Looper.getMainLooper()).idle()
        runBlocking {
            MyBillingCore.queryAllProductDetails()
            MyBillingCore.queryAllPurchases()
        }
    }

    @After
    fun reset() {
        backToUnpaid()
    }

    /**
     * MMKV's decodeInt returns 0 for a missing key, so the count starts from 0 in a fresh store.
     */
    private fun swapCount() = MMKV.defaultMMKV().decodeInt("swap_key_count")

    // Drafts the yearly plan's flow and launches it, as BillingActivity's plan tap does.
    private fun buyYearly() {
        // A throwaway activity, needed only because launchBillingFlow takes one.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val productId = "aigenerator_one_year_subnotrial"
        // The !! fails the test at once if the queries in connect did not load the yearly product.
        ProductDetailsHelper.launchBillingFlow(productId, null, null, BillingStore.productDetails[productId]!!,
            object : BillingListener {
                // Any drafting error fails the test and names the error.
                override fun onError(error: BillingError) = throw AssertionError(error.name)
                override fun onResult(params: BillingFlowParams) {
                    // OK here means only that the flow was launched; the purchase outcome arrives
                    // later through the listeners.
                    assertEquals(BillingResponseCode.OK, MyBillingCore.billingClient.launchBillingFlow(activity, params).responseCode)
                }
            })
        shadowOf(Looper.getMainLooper()).idle()
    }

    // The purchase result is handled on the billing scope, then reaches the main thread.
    private fun waitFor(condition: () -> Boolean) {
        // 100 tries with a 20 ms sleep each allow about two seconds of real time, plus the looper
        // drains.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    @Test
    fun unpaidByDefaultWithPlansQueriedAndLimitsOn() {
        assertTrue(MyBillingCore.isReady())
        assertNotNull(BillingStore.productDetails["aigenerator_one_week_subnotrial"])
        assertEquals("$39.99", PriceStore.getPrice("aigenerator_one_year_subnotrial"))
        assertFalse(ProductDetailsHelper.hasActiveSubscription())
        val before = swapCount()
        // While unpaid, each recorded swap adds exactly one to the stored count.
        SwapLimiter.recordSwap()
        assertEquals(before + 1, swapCount())
    }

    @Test
    fun paidPurchaseReachesObserversAndLiftsLimits() {
        val vip = mutableListOf<Boolean>()
        // observeForever keeps every value, so the wait can look for the latest value turning
        // true.
        ProductDetailsHelper.isPlanVip.observeForever { vip.add(it) }
        PlayStoreStandIn.flowResponseCode = BillingResponseCode.OK
        buyYearly()
        waitFor { vip.lastOrNull() == true }
        assertTrue(ProductDetailsHelper.hasActiveSubscription())
        // The single purchase must also be acknowledged after it is handled.
        assertTrue(PlayStoreStandIn.purchases.single().isAcknowledged)
        // BillingStore's live data holds the ids of owned products, here only the yearly plan.
        assertEquals(listOf("aigenerator_one_year_subnotrial"), BillingStore.liveData.value)
        val before = swapCount()
        // Once paid, recordSwap leaves the count unchanged, so limits no longer apply.
        SwapLimiter.recordSwap()
        assertEquals(before, swapCount())
    }

    @Test
    fun cancelledPurchaseLeavesUserUnpaid() {
        var canceled = false
        val listener = object : billing.callback.BillingListener {
            override fun onPurchasesUpdated(billingResult: com.android.billingclient.api.BillingResult, list: List<com.android.billingclient.api.Purchase>?) {}
            override fun onUserCanceled() { canceled = true }
            override fun onQueryPurchasesResponse(billingResult: com.android.billingclient.api.BillingResult, purchasesList: List<com.android.billingclient.api.Purchase>) {}
            // A purchase success would throw here and fail the test, because this path must end in
            // a cancel.
            override fun onPurchaseSuccess(purchase: com.android.billingclient.api.Purchase) = throw AssertionError()
            override fun onQueryProductDetailsResponse(billingResult: com.android.billingclient.api.BillingResult, productDetails: List<com.android.billingclient.api.ProductDetails>) {}
            override fun onPurchaseFailure(billingResult: com.android.billingclient.api.BillingResult) {}
        }
        ListenerHolder.listeners.add(listener)
        // try/finally removes the listener even if waitFor times out, so the shared holder does
        // not carry it into later tests.
        try {
            buyYearly()
            waitFor { canceled }
            assertFalse(ProductDetailsHelper.hasActiveSubscription())
        } finally {
            ListenerHolder.listeners.remove(listener)
        }
    }
}
