package verifier

import com.android.billingclient.api.Purchase

/** How MyBillingCore verifies purchases: each on the device, or all at once by a server. */
sealed interface PurchaseVerifier

interface LocalPurchaseVerifier : PurchaseVerifier {
    fun verify(purchase: Purchase): Boolean
}

interface RemotePurchaseVerifier : PurchaseVerifier {
    suspend fun verify(purchases: List<Purchase>): List<Purchase>
}
