/*
 * Drives the one-time pack page. AnimationStartTask starts the buy card's endless pulse and the
 * page's animation. A card tap goes through CardClickHandler, which checks the billing client and
 * ownership and then hands PurchaseHandler the flow params, from cached product details or after a
 * refresh. PurchaseHandler opens the billing flow or shows a toast. PurchaseConfirmListener takes
 * the finished purchase: it stores the pending order in MMKV, reports it, starts generation and
 * closes the page.
 */
package ui

import ai.art.generator.paint.draw.photo.R
import ai.art.generator.paint.draw.photo.constants.PURCHASE_ID_ONETIME_60
import ai.art.generator.paint.draw.photo.ui.activity.OnetimePurchaseActivity
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.widget.Toast
import billing.BillingError
import billing.BillingListener
import billing.BillingLog
import billing.BillingStore
import billing.MyBillingCore
import billing.ProductDetailsHelper
import billing.PurchaseUtils
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.launch

/** Starts the buy card's pulse and the page's animation once the card is laid out. */
class AnimationStartTask(private val activity: OnetimePurchaseActivity) : Runnable {
    override fun run() {
        val card = activity.binding.cardGet
        // The set is kept on the activity; with INFINITE repeats it runs until something cancels
        // it.
        activity.animatorSet = AnimatorSet().apply {
            // Each pulse scales 1 to 1.05 and back, and the set's 1200 ms duration applies to both
            // animators.
            playTogether(
                ObjectAnimator.ofFloat(card, View.SCALE_X, 1f, 1.05f, 1f).apply { repeatCount = ValueAnimator.INFINITE },
                ObjectAnimator.ofFloat(card, View.SCALE_Y, 1f, 1.05f, 1f).apply { repeatCount = ValueAnimator.INFINITE },
            )
            duration = 1200
            start()
        }
        // A null lottie view leaves only the pulse running.
        activity.lottieAnimationView?.playAnimation()
    }
}

/** Launches the drafted purchase flow of the avatar pack, or tells why it can't. */
class PurchaseHandler(private val activity: OnetimePurchaseActivity) : BillingListener {
    override fun onError(error: BillingError) {
        Toast.makeText(activity, R.string.failed, Toast.LENGTH_LONG).show()
    }

    override fun onResult(params: BillingFlowParams) {
        // OK only means the flow opened; the purchase result arrives later through the billing
        // client's purchase updates, not here.
        val result = MyBillingCore.billingClient.launchBillingFlow(activity, params)
        BillingLog.d("Launch billing flow: ${result.responseCode} ${result.debugMessage}")
        // Every other response code shows the same failure toast.
        if (result.responseCode != BillingClient.BillingResponseCode.OK) {
            Toast.makeText(activity, R.string.failed, Toast.LENGTH_LONG).show()
        }
    }
}

/** The buy card: drafts the purchase of the 60-avatar pack, as BillingActivity does a plan's. */
class CardClickHandler(
    private val activity: OnetimePurchaseActivity,
    private val purchaseHandler: PurchaseHandler,
) : View.OnClickListener, (View) -> Unit {
    override fun invoke(view: View) = onClick(view)

    override fun onClick(view: View) {
        val productId = PURCHASE_ID_ONETIME_60
        // Checks run in order, not ready and then already owned; each reports through
        // purchaseHandler.onError, which shows a toast.
        if (!MyBillingCore.isReady()) {
            purchaseHandler.onError(BillingError.BILLING_CLIENT_NOT_READY)
            return
        }
        if (PurchaseUtils.findPurchase(productId, BillingStore.purchases) != null) {
            purchaseHandler.onError(BillingError.PRODUCT_ALREADY_OWNED)
            return
        }
        // Any running details refresh is cancelled first, so one tap drafts only one flow.
        ProductDetailsHelper.cancelRefresh("Redrafting billing flow")
        val productDetails = BillingStore.productDetails[productId]
        // Cached details launch the flow at once; without them, details are fetched on the
        // helper's scope, and that job is kept so a later tap can cancel it.
        if (productDetails != null) {
            ProductDetailsHelper.launchBillingFlow(productId, null, null, productDetails, purchaseHandler)
        } else {
            ProductDetailsHelper.refreshJob = ProductDetailsHelper.scope.launch {
                ProductDetailsHelper.refreshProductDetails(productId, null, null, purchaseHandler)
            }
        }
    }
}

/**
 * A bought pack is kept as the pending order (so a restart resumes it), then reported and its
 * generation started; a failed purchase shows a toast.
 */
class PurchaseConfirmListener(private val activity: OnetimePurchaseActivity) : billing.callback.BillingListener {
    override fun onPurchaseSuccess(purchase: Purchase) {
        // Only the first product is checked; a purchase with any other product is ignored here.
        val productId = purchase.products.firstOrNull() ?: return
        if (productId != PURCHASE_ID_ONETIME_60) return
        // A null order id is stored and passed on as an empty id.
        val orderId = purchase.orderId ?: ""
        // The three keys are written before tracking and generation run, so the pending order is
        // already stored if either of them fails.
        MMKV.defaultMMKV().encode("pref_have_order_to_generated_purchase_id", productId)
        MMKV.defaultMMKV().encode("pref_have_order_to_generated_order_id", orderId)
        MMKV.defaultMMKV().encode("pref_have_token_to_generated_token", purchase.purchaseToken)
        activity.trackPurchaseSuccess(productId)
        activity.startGeneration(productId, orderId, purchase.purchaseToken)
        // The page closes right after startGeneration returns.
        activity.finish()
    }

    override fun onPurchaseFailure(billingResult: BillingResult) {
        Toast.makeText(activity, R.string.failed, Toast.LENGTH_LONG).show()
    }

    /**
     * The remaining callbacks do nothing: a cancellation or a query result changes nothing on this
     * page.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, list: List<Purchase>?) {}

    override fun onUserCanceled() {}

    override fun onQueryPurchasesResponse(billingResult: BillingResult, purchasesList: List<Purchase>) {}

    override fun onQueryProductDetailsResponse(billingResult: BillingResult, productDetails: List<ProductDetails>) {}
}
