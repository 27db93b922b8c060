// Stand-in for Play Billing's Kotlin extensions (billing-ktx): the suspend calls the app makes,
// answered by PlayStoreStandIn (see BillingClient).
@file:JvmName("BillingClientKotlinKt")

package com.android.billingclient.api

data class ProductDetailsResult(
    val billingResult: BillingResult,
    val productDetailsList: List<ProductDetails>?,
)

data class PurchasesResult(
    val billingResult: BillingResult,
    val purchasesList: List<Purchase>,
)

data class ConsumeResult(
    val billingResult: BillingResult,
    val purchaseToken: String?,
)

private fun BillingClient.disconnected(): BillingResult? =
    if (isReady) null
    else PlayStoreStandIn.result(BillingClient.BillingResponseCode.SERVICE_DISCONNECTED, "Service connection is disconnected.")

/**
 * Like the three below, returns at once with no billing service behind it, where the billing-ktx
 * function suspends until Google Play answers.
 */
suspend fun BillingClient.queryProductDetails(params: QueryProductDetailsParams): ProductDetailsResult =
    disconnected()?.let { ProductDetailsResult(it, null) }
        ?: ProductDetailsResult(PlayStoreStandIn.result(BillingClient.BillingResponseCode.OK, ""), PlayStoreStandIn.productDetails(params))

suspend fun BillingClient.queryPurchasesAsync(params: QueryPurchasesParams): PurchasesResult =
    disconnected()?.let { PurchasesResult(it, emptyList()) }
        ?: PurchasesResult(PlayStoreStandIn.result(BillingClient.BillingResponseCode.OK, ""), PlayStoreStandIn.purchases(params.productType))

suspend fun BillingClient.acknowledgePurchase(params: AcknowledgePurchaseParams): BillingResult =
    disconnected() ?: PlayStoreStandIn.acknowledge(params.purchaseToken)

suspend fun BillingClient.consumePurchase(params: ConsumeParams): ConsumeResult =
    ConsumeResult(disconnected() ?: PlayStoreStandIn.consume(params.purchaseToken), params.purchaseToken)
