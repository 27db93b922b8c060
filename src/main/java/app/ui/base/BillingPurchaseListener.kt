/*
 * Acts on purchase outcomes for BillingActivity; the other callbacks are empty. Success resets a
 * stored counter, reports the subscription in the background, records tracking for the first
 * product and closes the activity; failure shows a toast.
 */
package app.ui.base

import ai.art.generator.paint.draw.photo.R
import ai.art.generator.paint.draw.photo.ui.activity.BillingActivity
import androidx.annotation.UiThread
import androidx.lifecycle.viewModelScope
import app.util.AppUtils
import app.viewmodel.noticeSub
import com.android.billingclient.api.ProductDetails
import billing.callback.BillingListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BillingPurchaseListener(val activity: BillingActivity) : BillingListener {

    override fun onPurchasesUpdated(billingResult: BillingResult, list: List<Purchase>?) {
    }

    @UiThread
    override fun onUserCanceled() {
    }

    @UiThread
    override fun onQueryPurchasesResponse(billingResult: BillingResult, purchasesList: List<Purchase>) {
    }

    override fun onPurchaseSuccess(purchase: Purchase) {
        // A purchase with no products is ignored, so products[0] below always exists.
        if (purchase.products.isNotEmpty()) {
            // If any step throws, the trace is printed and the later steps are skipped, so the
            // activity may stay open.
            try {
                MMKV.defaultMMKV().putInt("pref_artwork_watched_rv_count", 0)
                val productId = purchase.products[0]
                val viewModel = ai.art.generator.paint.draw.photo.BaseApplication.globalViewModel(activity)
                // A null orderId becomes an empty string both here and for the revenue tracking
                // call.
                val orderId = purchase.orderId ?: ""
                val purchaseToken = purchase.purchaseToken
                // Reports the subscription in the background
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    viewModel.noticeSub(orderId, productId, purchaseToken)
                }
                BillingActivity.trackSubscriptionPurchase(purchase)
                activity.trackPurchaseSuccess(productId)
                activity.trackAdjustRevenue(productId, purchase.orderId ?: "")
                activity.finish()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    @UiThread
    override fun onQueryProductDetailsResponse(billingResult: BillingResult, productDetails: List<ProductDetails>) {
    }

    override fun onPurchaseFailure(billingResult: BillingResult) {
        AppUtils.showToast(activity, activity.getString(R.string.failed))
    }
}
