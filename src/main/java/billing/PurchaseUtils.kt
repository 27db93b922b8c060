package billing

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetailsResult
import com.android.billingclient.api.Purchase

object PurchaseUtils {
    // The purchase that holds the product, if any.
    fun findPurchase(productId: String, purchases: List<Purchase>): Purchase? =
        purchases.firstOrNull { productId in it.products }

    // An OK result with no details, for a product type with no ids to query.
    fun queryEmptyResult(productType: String): ProductDetailsResult = ProductDetailsResult(
        BillingResult.newBuilder()
            .setResponseCode(BillingClient.BillingResponseCode.OK)
            .setDebugMessage("No $productType products to query")
            .build(),
        emptyList()
    )
}
