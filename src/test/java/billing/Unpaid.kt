package billing

import android.os.Looper
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.PlayStoreStandIn
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Back to the store stand-in's start: nothing bought, its purchase sheet dismissed, and the app told so. */
fun backToUnpaid() {
    PlayStoreStandIn.purchases.clear()
    PlayStoreStandIn.flowResponseCode = BillingResponseCode.USER_CANCELED
    BillingStore.updatePurchases(emptyList())
}

/** Lets main-thread time pass in 100 ms steps (at most [steps]) while the billing scope works, until [condition] holds. */
fun waitForBilling(steps: Int = 100, condition: () -> Boolean) {
    repeat(steps) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        if (condition()) return
        Thread.sleep(20)
    }
    throw AssertionError("timed out")
}
