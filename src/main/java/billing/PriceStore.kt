package billing

import com.android.billingclient.api.ProductDetails

object PriceStore {
    // The store's price text of a product (a subscription's dearest phase, the regular price), or
    // null while its details are not known.
    fun getPrice(productId: String): String? {
        val details = BillingStore.productDetails[productId] ?: return null
        return details.oneTimePurchaseOfferDetails?.formattedPrice ?: regularPhase(details)?.formattedPrice
    }

    fun getPriceValue(productId: String): Double? {
        val details = BillingStore.productDetails[productId] ?: return null
        val micros = details.oneTimePurchaseOfferDetails?.priceAmountMicros
            ?: regularPhase(details)?.priceAmountMicros ?: return null
        return micros / 1_000_000.0
    }

    private fun regularPhase(details: ProductDetails): ProductDetails.PricingPhase? =
        details.subscriptionOfferDetails.orEmpty()
            .flatMap { it.pricingPhases.pricingPhaseList }
            .maxByOrNull { it.priceAmountMicros }
}

// The store's price of the product with this id.
fun String.getPriceValue(): Double? = PriceStore.getPriceValue(this)

// The amount in a price text such as "$6.99" or "6,99 €"; 0.0 when it has none.
fun String.parsePriceAmount(): Double =
    Regex("""\d+(?:[.,]\d+)?""").find(this)?.value?.replace(',', '.')?.toDoubleOrNull() ?: 0.0
