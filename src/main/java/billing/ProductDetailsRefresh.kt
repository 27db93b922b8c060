package billing

import com.android.billingclient.api.BillingClient
import kotlinx.coroutines.withContext

/**
 * Refreshes [ProductDetails] by querying Google Play and then either launching the billing flow
 * (when the queried details are available) or propagating an error to [callback] when the refresh
 * fails or the product is not found.
 */
internal class ProductDetailsRefresh(
    private val productId: String,
    private val offerToken: String?,
    private val oldSku: String?,
    private val callback: BillingListener,
) {

    suspend operator fun invoke() {
        val queryResult = withContext(MyBillingCore.dispatcher) {
            QueryProductDetailsCoroutine().invoke(this)
        }
        val responseCode = queryResult.billingResult

        // Duplicate product IDs keep the last entry (associateBy); a null list leaves
        // productDetails null.
        val productDetails = queryResult.productDetailsList?.associateBy { it.productId }?.get(productId)
        // Both the billing-flow path and the error callback run on the main dispatcher.
        withContext(ProductDetailsHelper.mainDispatcher) {
            if (responseCode.responseCode == BillingClient.BillingResponseCode.OK && productDetails != null) {
                ProductDetailsHelper.launchBillingFlow(productId, offerToken, oldSku, productDetails, callback)
            } else {
                // An OK response with no matching product still reports PRODUCT_NOT_FOUND, but
                // only non-OK codes are logged.
                if (responseCode.responseCode != BillingClient.BillingResponseCode.OK) {
                    BillingLog.e("Product refresh failed: ${responseCode.responseCode} ${responseCode.debugMessage}")
                }
                callback.onError(BillingError.PRODUCT_NOT_FOUND)
            }
        }
    }
}
