/*
 * Reacts to billing updates for MainActivity. Without an active subscription, it loads an
 * interstitial once mediation is initialized and starts ads if they have not been started. In
 * every case it shows or hides the bottom view, updates exitDialogShown and posts an
 * ObserverBillingEvent on the default EventBus.
 */
package app.ui.base

import ad.sdk.core.AdMediationManager
import ad.sdk.core.InitState
import app.ads.AdManager
import ai.art.generator.paint.draw.photo.model.ObserverBillingEvent
import ai.art.generator.paint.draw.photo.ui.activity.MainActivity
import android.view.View
import androidx.lifecycle.Observer
import app.adlist.ConversationListAdHolder
import app.util.AppUtils
import billing.ProductDetailsHelper
import org.greenrobot.eventbus.EventBus

class PurchaseStateObserver(
    private val activity: MainActivity
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        val purchases = value as List<*>
        if (!AppUtils.hasActiveSubscription(ProductDetailsHelper)) {
            if (!AppUtils.hasActiveSubscription(ProductDetailsHelper) && AdMediationManager.initState == InitState.INITIALIZED) {
                AdManager.instance.loadInterstitial(activity)
            }
            if (!activity.adsInitialized) {
                activity.loadAdsIfNeeded()
            }
        }
        if (AppUtils.hasActiveSubscription(ProductDetailsHelper)) {
            activity.binding.bottomView.visibility = View.GONE
        } else {
            activity.binding.bottomView.visibility = View.VISIBLE
        }
        // The holder is initialized only if exitDialogShown was already true and there is still no
        // subscription; the next line then sets the flag to the subscription state, which leaves
        // it false when there is no subscription.
        if (activity.exitDialogShown && !AppUtils.hasActiveSubscription(ProductDetailsHelper)) {
            ConversationListAdHolder.initialize()
        }
        activity.exitDialogShown = AppUtils.hasActiveSubscription(ProductDetailsHelper)
        // Posted last, so subscribers see the views and flags already updated.
        EventBus.getDefault().post(ObserverBillingEvent())
    }
}
