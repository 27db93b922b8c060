package billing

import com.android.billingclient.api.BillingFlowParams

/** Gets the params of a purchase flow drafted by ProductDetailsHelper, or why none could be. */
interface BillingListener {
    fun onError(error: BillingError)

    fun onResult(params: BillingFlowParams)
}

enum class BillingError {
    BILLING_CLIENT_NOT_READY,
    PRODUCT_ALREADY_OWNED,
    OFFER_TOKEN_NOT_FOUND,
    PRODUCT_NOT_FOUND,
}
