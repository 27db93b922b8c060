/*
 * Keeps the screens' purchase listeners and fans each billing event out to all of them; every
 * notify call posts one task to the main looper, which then calls each listener in list order, so
 * callers may notify from any thread.
 */
package billing.callback

import ai.art.generator.paint.draw.photo.mybilling.callback.CallbackManagerAddPurchaseConfirmListener1
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import java.util.concurrent.CopyOnWriteArrayList

/** Purchase results for the screens. */
interface BillingListener {
    fun onPurchasesUpdated(billingResult: BillingResult, list: List<Purchase>?)

    fun onUserCanceled()

    fun onQueryPurchasesResponse(billingResult: BillingResult, purchasesList: List<Purchase>)

    fun onPurchaseSuccess(purchase: Purchase)

    fun onQueryProductDetailsResponse(billingResult: BillingResult, productDetails: List<ProductDetails>)

    fun onPurchaseFailure(billingResult: BillingResult)
}

/** The registered BillingListeners; the results reach them on the main thread. */
object ListenerHolder {
    /**
     * Copy-on-write, so a listener added or removed while a posted loop runs doesn't disturb that
     * loop, which walks the list as it was when it began.
     */
    val listeners: MutableList<BillingListener> = CopyOnWriteArrayList()

    private val mainHandler = Handler(Looper.getMainLooper())

    private fun notifyAll(event: (BillingListener) -> Unit) {
        // The listeners are read when the task runs on the main thread, not when notify was
        // called, so one registered in between still gets the event.
        mainHandler.post { listeners.forEach(event) }
    }

    // Listens until the owner is destroyed.
    fun registerPurchaseConfirmListener(listener: BillingListener, owner: LifecycleOwner) {
        listeners.add(listener)
        owner.lifecycle.addObserver(CallbackManagerAddPurchaseConfirmListener1(listener))
    }

    fun notifyProductDetails(billingResult: BillingResult, productDetails: List<ProductDetails>) =
        notifyAll { it.onQueryProductDetailsResponse(billingResult, productDetails) }

    fun notifyPurchasesQueried(billingResult: BillingResult, purchases: List<Purchase>) =
        notifyAll { it.onQueryPurchasesResponse(billingResult, purchases) }

    fun notifyPurchaseSuccess(purchase: Purchase) = notifyAll { it.onPurchaseSuccess(purchase) }

    fun notifyPurchaseFailure(billingResult: BillingResult) = notifyAll { it.onPurchaseFailure(billingResult) }

    fun notifyUserCanceled() = notifyAll { it.onUserCanceled() }
}
