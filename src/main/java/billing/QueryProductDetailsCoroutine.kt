/*
 * Queries subscription and one-time product details concurrently, skipping either query with an
 * empty result when no IDs are configured. It then merges the two billing results and product
 * lists, passes them to MyBillingCore.handleProductDetails, and returns them.
 */
package billing

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/**
 * Queries Google Play product details for both subscriptions ("subs") and one-time purchases
 * ("inapp") in parallel via coroutines, and merges the two results into one.
 */
internal class QueryProductDetailsCoroutine {
    suspend operator fun invoke(scope: CoroutineScope): ProductDetailsResult  {
        // Both async blocks are started before either is awaited, so the two queries run in
        // parallel within the caller's scope.
        val subsDeferred = scope.async {
            if (BillingStore.productIds.subscriptionIds.isEmpty()) {
                PurchaseUtils.queryEmptyResult(BillingClient.ProductType.SUBS)
            } else {
                MyBillingCore.queryProductDetails(
                    BillingClient.ProductType.SUBS
                )
            }
        }

        val inappDeferred = scope.async {
            if (BillingStore.config.oneTimeIds.plus(
                    listOf<ProductDetails>()).isEmpty()) {
                PurchaseUtils.queryEmptyResult(BillingClient.ProductType.INAPP)
            } else {
                MyBillingCore.queryProductDetails(
                    BillingClient.ProductType.INAPP
                )
            }
        }

        // Wait for both
        val subsResult = subsDeferred.await()
        // Each query is awaited separately, so neither result can be used until both queries have
        // completed.
        val inappResult = inappDeferred.await()

        // Combine results
        val combinedBillingResult = MyBillingCore.mergeBillingResults(
            subsResult.billingResult,
            inappResult.billingResult
        )

        // A null product list from either query is treated as empty, so one failed query still
        // lets the other's products through.
        val subsDetails = subsResult.productDetailsList.orEmpty()
        val inappDetails = inappResult.productDetailsList.orEmpty()
        val combinedProducts = subsDetails + inappDetails
        // A new ArrayList copy of the combined list is handed over, so the list returned below is
        // a separate object.
        MyBillingCore.handleProductDetails(combinedBillingResult, ArrayList(combinedProducts))

        // Subscriptions come before one-time products in the returned list.
        return ProductDetailsResult(combinedBillingResult, combinedProducts)
    }
}
