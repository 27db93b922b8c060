package ai.art.generator.paint.draw.photo.ui.activity

import android.os.Looper
import billing.ProductDetailsHelper
import billing.BillingStore
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.PlayStoreStandIn
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class BillingActivityTest {
    @After
    fun reset() {
        PlayStoreStandIn.purchases.clear()
        PlayStoreStandIn.flowResponseCode = BillingResponseCode.USER_CANCELED
        BillingStore.updatePurchases(emptyList())
    }

    // The purchase result is handled on the billing scope, then reaches the main thread.
    private fun waitFor(condition: () -> Boolean) {
        repeat(150) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    private fun tapBuy(): BillingActivity {
        val activity = Robolectric.buildActivity(BillingActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The yearly plan is selected; the button buys it.
        activity.binding.subBtnTry.performClick()
        return activity
    }

    @Test
    fun boughtPlanMakesUserPaidAndClosesScreen() {
        PlayStoreStandIn.flowResponseCode = BillingResponseCode.OK
        val activity = tapBuy()
        waitFor { activity.isFinishing }
        assertTrue(ProductDetailsHelper.hasActiveSubscription())
    }

    @Test
    fun cancelledPurchaseLeavesUserUnpaidOnScreen() {
        val activity = tapBuy()
        // The dismissed flow is answered on the main thread, then handled on the billing scope.
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(activity.isFinishing)
        assertFalse(ProductDetailsHelper.hasActiveSubscription())
    }
}
