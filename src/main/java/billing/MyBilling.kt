package billing

import ai.art.generator.paint.draw.photo.mybilling.MyBillingInit2
import ai.art.generator.paint.draw.photo.mybilling.MyBillingMainEntrance1
import android.content.Context
import androidx.lifecycle.ProcessLifecycleOwner
import com.android.billingclient.api.BillingClient
import verifier.PurchaseVerifier

/** Builds the billing client at start and connects it. */
object MyBilling {
    // Checks purchases before they count; null trusts every purchase.
    var purchaseVerifier: PurchaseVerifier? = null

    fun init(context: Context) {
        MyBillingCore.billingClient = BillingClient.newBuilder(context.applicationContext)
            .setListener(MyBillingCore)
            .enablePendingPurchases()
            .build()
        MyBillingCore.startConnection()
        val lifecycle = ProcessLifecycleOwner.get().lifecycle
        lifecycle.addObserver(MyBillingInit2())
        lifecycle.addObserver(MyBillingMainEntrance1())
    }
}
