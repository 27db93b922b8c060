/*
 * Keeps subscription ownership state derived from BillingStore purchases and prepares purchase
 * parameters for a product. refreshProductDetails hands off to ProductDetailsRefresh, which
 * queries product details and, on the main dispatcher, calls back into launchBillingFlow with the
 * matching ProductDetails. launchBillingFlow picks an offer token, adds the old purchase token for
 * a plan switch, and gives the finished BillingFlowParams to the listener's onResult, or reports
 * an error through onError. Ownership is recomputed from BillingStore.purchases on each read, and
 * it is also exposed as LiveData mapped from purchaseLiveData.
 */
package billing

import android.annotation.SuppressLint
import ai.art.generator.paint.draw.photo.constants.SUB_LIST
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingFlowParams.ProductDetailsParams
import com.android.billingclient.api.BillingFlowParams.SubscriptionUpdateParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.Dispatchers

/**
 * The singleton keeps a Context in appContext, which is why the static-field-leak lint warning is
 * suppressed here.
 */
@SuppressLint("StaticFieldLeak")
object ProductDetailsHelper {
    var detailsListener: Any? = null
    var appContext: Context? = null
    var refreshJob: Job? = null
    val scope = CoroutineScope(Dispatchers.IO)
    val mainDispatcher = Dispatchers.Main

    // Kotlin callers that name the instance.
    val INSTANCE: ProductDetailsHelper
        get() = this

    // Whether a subscription (or the lifetime product) is owned, as the purchases change.
    val isPlanVip: LiveData<Boolean> = BillingStore.purchaseLiveData.map { hasActiveSubscription(it) }

    val hasActiveSubscription: Boolean
        get() = hasActiveSubscription()

    fun hasActiveSubscription(): Boolean = hasActiveSubscription(BillingStore.purchases)

    /**
     * A purchase counts only when it is in the PURCHASED state, so pending purchases do not grant
     * access, and at least one of its products must appear in SUB_LIST.
     */
    private fun hasActiveSubscription(purchases: List<Purchase>): Boolean = purchases.any { purchase ->
        purchase.purchaseState == Purchase.PurchaseState.PURCHASED && purchase.products.any { it in SUB_LIST }
    }

    fun onBillingClientReady() {
        BillingLog.d("BillingClient ready")
    }

    fun onNotReady() {
        BillingLog.d("BillingClient not ready")
    }

    /**
     * Queries the product's details again, then drafts its billing flow for [callback].
     */
    suspend fun refreshProductDetails(
        productId: String,
        offerToken: String?,
        oldSku: String?,
        callback: BillingListener,
    ) {
        // The refresh suspends until the query has finished and the listener has been called on
        // the main dispatcher.
        ProductDetailsRefresh(productId, offerToken, oldSku, callback)()
    }

    /**
     * Cancels the running product details refresh job, if it is still active.
     */
    fun cancelRefresh(productId: String) {
        // productId is used only in the log message, and the job is cancelled only while it is
        // still active.
        refreshJob?.let { job ->
            if (job.isActive) {
                job.cancel()
                BillingLog.d("Product details refresh job canceled for:" + productId)
            }
        }
    }

    /**
     * Launches the billing flow directly with the given product details.
     * Looks up offer token if not provided.
     */
    fun launchBillingFlow(
        productId: String,
        offerToken: String?,
        oldSku: String?,
        productDetails: ProductDetails,
        callback: BillingListener,
    ) {
        // Look up offer token if not provided
        var finalOfferToken: String? = offerToken
        // A caller-supplied token is used unchanged, and the search below runs only when it is
        // absent.
        if (finalOfferToken == null) {
            val offerDetails = productDetails.subscriptionOfferDetails

            if (!offerDetails.isNullOrEmpty()) {
                // Pick the offer that has the lowest-priced pricing phase
                var cheapestOfferToken: String? = null
                var cheapestOfferPhasePrice = Long.MAX_VALUE

                for (offerDetail in offerDetails) {
                    for (pricingPhase in offerDetail.pricingPhases.pricingPhaseList) {
                        // The comparison is strict, so on a tie the earlier offer is kept. For
                        // example, offer A has phases of 0 and 4990000 micros and offer B has
                        // 2990000, so A wins because its free phase is cheapest.
                        if (pricingPhase.priceAmountMicros < cheapestOfferPhasePrice) {
                            cheapestOfferPhasePrice = pricingPhase.priceAmountMicros
                            cheapestOfferToken = offerDetail.offerToken
                        }
                    }
                }
                finalOfferToken = cheapestOfferToken
            }
        }

        // Proceed to billing flow
        val subscriptionProductIds = BillingStore.productIds.subscriptionIds

        // In-app products have no subscription offers, so a null token is only fatal for IDs
        // listed as subscriptions.
        if (subscriptionProductIds.contains(productId) && finalOfferToken == null) {
            BillingLog.e("Offer token not found for sub product: $productId")
            callback.onError(BillingError.OFFER_TOKEN_NOT_FOUND)
            return
        } else {
            val productDetailsParams = ProductDetailsParams.newBuilder()
                .apply {
                    setProductDetails(productDetails)

                    finalOfferToken?.let { tok ->
                        setOfferToken(tok)
                    }

                }

            val params = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(listOf(productDetailsParams.build()))
                .apply {
                    // Upgrade parameters are added only when switching to a different product and
                    // a matching previous purchase exists; otherwise the flow is a plain purchase.
                    if (oldSku != null && oldSku != productId) {
                        PurchaseUtils.findPurchase(oldSku, BillingStore.oldPurchases)?.let { oldPurchase ->
                            setSubscriptionUpdateParams(
                                SubscriptionUpdateParams.newBuilder()
                                    .setOldPurchaseToken(oldPurchase.purchaseToken)
                                    .build()
                            )
                        }
                    }
                }

            // The parameters are delivered to the listener rather than launched here.
            callback.onResult(params.build())

        }


    }
}
