/*
 * A subscription paywall screen that shows weekly and yearly prices, starts a Play Billing
 * purchase for the product held in selectedProduct, and reports finished purchases to Firebase,
 * Facebook and Adjust. initViews reads the launch extras, fills the price texts and registers one
 * BillingPurchaseListener both in ListenerHolder and with a lifecycle observer. It also hands one
 * shared BillingLauncher to the plan and try click handlers. startPurchase checks billing
 * readiness and existing purchases, then either launches the flow from cached product details or
 * starts a details refresh job. The needTryToShowRv and tryFromSource fields set in initViews are
 * read again in onDestroy to decide whether to post a rewarded-video event.
 */
package ai.art.generator.paint.draw.photo.ui.activity

import ai.art.generator.paint.draw.photo.R
import ai.art.generator.paint.draw.photo.constants.adjustTokenMap
import ai.art.generator.paint.draw.photo.model.NeedTryToShowRVEvent
import ai.art.generator.paint.draw.photo.ui.customview.GradientBorderView

import android.animation.AnimatorSet
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.viewbinding.ViewBindings

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.adjust.sdk.AdjustPlayStoreSubscription
import com.airbnb.lottie.LottieAnimationView
import com.android.billingclient.api.Purchase
import com.tencent.mmkv.MMKV

import kotlin.math.ceil

import kotlinx.coroutines.launch

import ai.art.generator.paint.draw.photo.mybilling.MyBillingDraftBillingFlow1 as AppLifecycleObserver
import billing.BillingError
import billing.BillingLog
import billing.BillingListener
import billing.MyBillingCore
import billing.ProductDetailsHelper
import app.ui.binding.VideoCardBinding
import ai.art.generator.paint.draw.photo.mybilling.callback.CallbackManagerAddPurchaseConfirmListener1 as BillingLifecycleObserver
import billing.callback.ListenerHolder
import app.util.AppUtils.hasActiveSubscription
import app.util.AnalyticsLogger.logEvent
import app.util.AnalyticsLogger.logFacebookEvent
import app.util.AnalyticsLogger.logFirebaseEvent
import app.util.logRevenue
import billing.parsePriceAmount
import app.util.AppUtils.setOnClickAction
import app.util.AppUtils.showLongToast
import app.ads.AdManager
import billing.BillingStore
import billing.PriceStore
import app.ui.base.BaseBindingActivity
import app.ui.base.BillingLauncher
import app.ui.base.BillingPurchaseListener
import app.ui.base.InitTask
import app.ui.base.OpenTermsOfUseAction
import app.ui.base.PrivacyPolicyClickHandler
import app.ui.base.ViewClickAction
import app.ui.base.WeeklyPlanClickListener
import app.ui.base.YearlyPlanClickListener
import billing.PurchaseUtils.findPurchase
import billing.getPriceValue
import org.greenrobot.eventbus.EventBus

/**
 * Its view binding is built by hand in inflateBinding, and its setup runs in the overridden
 * initViews.
 */
class BillingActivity : BaseBindingActivity<VideoCardBinding>() {

    companion object{

        /**
         * Reports a Play purchase to Adjust as a subscription, using only the first SKU of the
         * purchase. The price comes from getPriceValue() as a Long, or 0 when that returns null.
         */
        @JvmStatic
        fun trackSubscriptionPurchase(purchase: Purchase){
            val skuId = purchase.skus[0]
            val localPrice = skuId.getPriceValue()?.toLong() ?: 0
            val productDetail = BillingStore.productDetails[skuId]
            // The currency is null when no product details are cached for the SKU. One-time
            // products use the currency of their one-time offer.
            val currency = if(productDetail == null){
                null
            }else{
                if (skuId in BillingStore.productIds.subscriptionIds){
                    // Currency of the cheapest paid pricing phase
                    var min: Long = Long.MAX_VALUE
                    var lowestPhaseCurrency: String? = null
                    productDetail.subscriptionOfferDetails?.forEach {
                        it.pricingPhases.pricingPhaseList.forEach {
                            val microAmount = it.priceAmountMicros
                            // The >= 1 test skips free phases such as a 0-micros trial, and the
                            // strict < keeps the first phase found on a tie. For example, phases
                            // of 0 and 4_990_000 micros in USD give "USD", taken from the paid
                            // phase.
                            if(microAmount >= 1 && microAmount < min){
                                lowestPhaseCurrency = it.priceCurrencyCode
                                min = microAmount
                            }
                        }
                    }

                    lowestPhaseCurrency
                }else{
                    productDetail.oneTimePurchaseOfferDetails?.priceCurrencyCode
                }
            }
            val adjustPlayStoreSubscription = AdjustPlayStoreSubscription(
                localPrice, currency, skuId,
                purchase.orderId, purchase.signature, purchase.purchaseToken
            )
            adjustPlayStoreSubscription.setPurchaseTime(purchase.purchaseTime)
            Adjust.trackPlayStoreSubscription(adjustPlayStoreSubscription)
        }
    }

    /**
     * Stays -1 when the launching intent has no PARAM_NEED_TRY_TO_SHOW_RV_FROM extra, and is
     * passed on in NeedTryToShowRVEvent from onDestroy.
     */
    var tryFromSource = -1
    /**
     * When true, onDestroy may post NeedTryToShowRVEvent. It is false unless the intent sets
     * PARAM_NEED_TRY_TO_SHOW_RV.
     */
    var needTryToShowRv: Boolean = false

    /**
     * Product id that startPurchase buys, starting as the yearly plan. It must be in
     * BillingStore.productIds.availableProductIds or the check in startPurchase throws.
     */
    var selectedProduct = "aigenerator_one_year_subnotrial"


    override  fun initViews() {
        logFirebaseEvent(null, "show_sub_page")
        needTryToShowRv = intent.getBooleanExtra("PARAM_NEED_TRY_TO_SHOW_RV", false)
        tryFromSource = intent.getIntExtra("PARAM_NEED_TRY_TO_SHOW_RV_FROM", -1)
        // Lays the content out under the status bar and makes that bar transparent, so the page
        // draws edge to edge.
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE.or(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        window.statusBarColor = Color.TRANSPARENT

        // Falls back to the default price string while PriceStore has no price for the product.
        binding.durationText.text = getString(
            R.string.sub_week_price,
            PriceStore.getPrice("aigenerator_one_week_subnotrial")
                ?: getString(R.string.sub_week_default_price)
        )
        binding.authorText.text = getString(
            R.string.sub_year_price,
            PriceStore.getPrice("aigenerator_one_year_subnotrial")
                ?: getString(R.string.sub_year_default_price)
        )
        // The same listener instance is added to the shared ListenerHolder list and given to the
        // lifecycle observer.
        val purchaseListener = BillingPurchaseListener(this)
        ListenerHolder.listeners.add(purchaseListener)
        lifecycle.addObserver(BillingLifecycleObserver(purchaseListener))

        // This one launcher is shared by the yearly, weekly and try click handlers.
        val billingLauncher = BillingLauncher(this)

        YearlyPlanClickListener(this, billingLauncher).also {
            binding.highlightBorder.setOnClickListener(it)
        }

        WeeklyPlanClickListener(this, billingLauncher).also {
            binding.borderView.setOnClickListener(it)
        }

        ViewClickAction(this, billingLauncher).also {
            binding.subBtnTry.setOnClickAction(it)
        }

        binding.close.setOnClickAction {
            logFirebaseEvent(null, "subs_page_close_click")
            finish()
        }

        // Posted, so InitTask runs on the main thread after initViews has returned.
        binding.subBtnTry.post(InitTask(this, 0))

        // OR-ing in UNDERLINE_TEXT_FLAG keeps the paint flags the text view already had.
        binding.privacyPolicy.paintFlags = binding.privacyPolicy.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding.privacyPolicy.setOnClickAction(PrivacyPolicyClickHandler(this))
        binding.userAgreement.paintFlags =
            binding.userAgreement.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding.userAgreement.setOnClickAction(OpenTermsOfUseAction(this))
    }

    /**
     * Logs which plan was clicked, checks billing readiness and ownership, chooses an old
     * subscription to replace, then launches the flow or fetches details first. Ids other than the
     * weekly and yearly ones are bought without a click event.
     */
    fun startPurchase(listener: BillingListener) {
        when (selectedProduct) {
            "aigenerator_one_week_subnotrial" -> logFirebaseEvent(null, "click_sub_weekly")
            "aigenerator_one_year_subnotrial" -> logFirebaseEvent(null, "click_sub_yearly")
        }
        // This first readiness failure only shows a toast and never calls the listener. The later
        // check reports through listener.onError instead.
        if (!MyBillingCore.isReady()) {
            showLongToast(getString(R.string.failed))
            return
        }
        val productId = selectedProduct
        // check throws IllegalStateException for an unknown product, so the method never reaches
        // billing with it.
        check(productId in BillingStore.productIds.availableProductIds) {
            "$productId is not an available product"
        }
        val isSubscription = productId in BillingStore.productIds.subscriptionIds
        // Stops any pending product-details refresh so that an older refresh job cannot run
        // alongside this flow.
        ProductDetailsHelper.cancelRefresh("Redrafting billing flow")
        if (!MyBillingCore.isReady()) {
            listener.onError(BillingError.BILLING_CLIENT_NOT_READY)
            return
        }
        // A new observer is added on every call that gets past the readiness checks.
        lifecycle.addObserver(AppLifecycleObserver())
        val productIds = BillingStore.productIds
        // Collects every known product id that has a purchase in BillingStore.purchases. The first
        // match becomes the old product for subscription changes; for example, an owned weekly
        // plan makes buying the yearly one a change from weekly.
        val purchasesForActiveSubscriptions = (productIds.allProductIds + productIds.subscriptionIds)
            .filter {
                findPurchase(it, BillingStore.purchases) != null
            }
        val activeOldProductId =
            if (isSubscription) purchasesForActiveSubscriptions.firstOrNull() else null
        val purchases = BillingStore.purchases
        val alreadyOwned = findPurchase(productId, purchases) != null
        // Buying a product that already has a purchase ends here with PRODUCT_ALREADY_OWNED,
        // before any flow starts.
        if (alreadyOwned) {
            listener.onError(BillingError.PRODUCT_ALREADY_OWNED)
            return
        }
        val alreadyHasOldSubscription =
            productId in BillingStore.productIds.subscriptionIds &&
                activeOldProductId != null && findPurchase(activeOldProductId, purchases) != null
        // Only a subscription purchase with an owned old product passes an id to replace;
        // otherwise null means a plain purchase.
        val upgradeOrDowngradeOldProductId =
            if (alreadyHasOldSubscription) activeOldProductId else null
        BillingLog.d(
            if (activeOldProductId == null) {
                "Regular purchase: $productId"
            } else if (productId == activeOldProductId) {
                "Re-subscribe: $productId"
            } else {
                "Subscription changing from $activeOldProductId to $productId"
            }
        )
        // Cached details let the flow start at once; otherwise it runs once refreshProductDetails
        // has fetched them.
        val productDetail = BillingStore.productDetails[productId]
        if (productDetail != null) {
            ProductDetailsHelper.launchBillingFlow(
                productId,
                null,
                upgradeOrDowngradeOldProductId,
                productDetail,
                listener
            )
        } else {
            // Otherwise the details are fetched in the helper's scope with the same arguments. The
            // job is stored in refreshJob so the next cancelRefresh can stop it.
            ProductDetailsHelper.refreshJob = ProductDetailsHelper.scope.launch {
                ProductDetailsHelper.refreshProductDetails(
                    productId, null, upgradeOrDowngradeOldProductId, listener
                )
            }
        }
    }

    /**
     * Logs purchase-success analytics using the default price strings from resources, not the
     * store price. An id other than the weekly or yearly one gives an amount of 0.0.
     */
    fun  trackPurchaseSuccess(skuId: String) {
        val bundle = Bundle()
        var purchaseAmount = 0.0
        var amount: Double = if (skuId == "aigenerator_one_week_subnotrial") {
            purchaseAmount = this@BillingActivity.getString(R.string.sub_week_default_price).parsePriceAmount()
            purchaseAmount
        } else if (skuId == "aigenerator_one_year_subnotrial") {
            purchaseAmount = this@BillingActivity.getString(R.string.sub_year_default_price).parsePriceAmount()
            purchaseAmount
        } else {
            purchaseAmount
        }

        // A missing key reads as true, so the success events are logged the first time this runs
        // on an install.
        val hasPurchasedTry =
            MMKV.defaultMMKV().decodeBool("pref_has_purchased_try", true)
        if (hasPurchasedTry) {
            val fromRoute: String? = this@BillingActivity.intent.getStringExtra("SUBSCRIBE_ROUTE")
            if (fromRoute != null) {
                bundle.putString("SUBSCRIBE_ROUTE", fromRoute)
            }
            var paramMap: LinkedHashMap<String, String>? = null

            if (skuId == "aigenerator_one_week_subnotrial") {
                bundle.putDouble("value", amount)
                bundle.putString("currency", "USD")
                paramMap = linkedMapOf(Pair("revenue", amount.toString()))
                logEvent("purchased_weekly_success", bundle, paramMap, amount)
            } else if (skuId == "aigenerator_one_year_subnotrial") {
                bundle.putDouble("value", amount)
                bundle.putString("currency", "USD")
                paramMap = linkedMapOf(Pair("revenue", purchaseAmount.toString()))
                logEvent("purchased_yearly_success", bundle, paramMap, amount)
            }
            // Logged for any SKU after the first success. For an unknown SKU, paramMap is still
            // null and the amount is 0.0.
            logEvent("first_alliap_success", bundle, paramMap, amount)
            // Clearing the flag means later successes skip every event in this block.
            MMKV.defaultMMKV().encode("pref_has_purchased_try", false)
        }
        // Runs on every call, whether or not the success events were logged, and so does
        // logRevenue.
        MMKV.defaultMMKV().encode("pref_watermark_switch_on", false)
        logRevenue(amount)
    }

    /**
     * Sends split revenue events to Facebook and Adjust with "USD" as the currency and the order
     * id attached. SKUs other than the two plans log nothing.
     */
    fun trackAdjustRevenue(skuId: String, orderId: String) {
        val params = Bundle()
        params.putString("currency", "USD")
        params.putString("fb_order_id", orderId)
        var revenue = 0.0
        when (skuId) {
            "aigenerator_one_week_subnotrial" -> {
                revenue = getString(R.string.sub_week_default_price).parsePriceAmount()
                params.putDouble("value", revenue)
                logFacebookEvent("first_alliap_success_split_android", revenue, params)
                // The Adjust event token is looked up in adjustTokenMap by the event name.
                AdjustEvent(adjustTokenMap["first_alliap_success_split_android"]).also {
                    it.setRevenue(revenue, "USD")
                    Adjust.trackEvent(it)
                }

            }
            "aigenerator_one_year_subnotrial" -> {
                // The yearly price is reported as repeated 5 USD events
                val totalRevenue = getString(R.string.sub_year_default_price).parsePriceAmount()
                val delta = 5.0
                // The event count is rounded up, so the reported total can exceed the price. For
                // example, 29.99 / 5 = 5.998 gives 6 rounds, which report 30 USD under each event
                // name.
                val size = ceil(totalRevenue / delta).toInt()
                // One Bundle with value 5.0 is reused for every Facebook event in the loop.
                params.putDouble("value", delta)
                for (item in 0 until size){
                    logFacebookEvent("purchased_yearly_split_android", delta, params)
                    logFacebookEvent("first_alliap_success_split_android", delta, params)
                    val yearlyEvent = AdjustEvent(adjustTokenMap["purchased_yearly_split_android"]).apply {
                        setRevenue(delta, "USD")
                    }
                    val yearlySuccess = AdjustEvent(adjustTokenMap["first_alliap_success_split_android"]).apply {
                        setRevenue(delta, "USD")
                    }
                    Adjust.trackEvent(yearlyEvent)
                    Adjust.trackEvent(yearlySuccess)
                }
            }
        }
    }

    /**
     * Left empty without calling super, so the back key does not close the page; the close button
     * is the only exit handled here.
     */
    override fun onBackPressed() {
    }

    /**
     * Posts the rewarded-video event only when the caller asked for it, no subscription is active
     * and a rewarded ad is already loaded. The post happens before super.onDestroy.
     */
    override fun onDestroy() {
        if (needTryToShowRv) {
            if (!ProductDetailsHelper.hasActiveSubscription) {
                val rewardedAd = AdManager.instance.rewardedAd
                if (rewardedAd != null && rewardedAd.isLoaded()) {
                    EventBus.getDefault().post(NeedTryToShowRVEvent(tryFromSource))
                }
            }
        }
        super.onDestroy()
        // The isInitialized guard avoids an UninitializedPropertyAccessException when animatorSet
        // was never assigned.
        if (::animatorSet.isInitialized) {
            animatorSet.cancel()
        }

        binding.loadingAnimation.cancelAnimation()
    }

    /**
     * Every use in this class first checks isInitialized.
     */
    lateinit var animatorSet: AnimatorSet
    override fun onPause() {
        super.onPause()
        // Only a running set is paused, so onResume's isPaused test resumes only what was paused
        // here.
        if (::animatorSet.isInitialized && animatorSet.isRunning) {
            animatorSet.pause()
        }
        binding.loadingAnimation.apply {
            pauseAnimation()
        }
    }

    override fun onResume() {
        super.onResume()
        if (::animatorSet.isInitialized) {
            animatorSet.apply {
                if (isPaused) {
                    resume()
                }
            }
        }

        // The Lottie loading animation restarts on every resume, whether or not it was paused.
        binding.loadingAnimation.playAnimation()
    }

    /**
     * Finds each required view by id and returns a VideoCardBinding as soon as the last lookup
     * succeeds. The return inside run leaves the whole function, so reaching the code after run
     * means a lookup returned null.
     */
    override  fun inflateBinding(): VideoCardBinding {
        // Inflated without a parent, so the root's layout params come from the activity's
        // setContentView rather than a container.
        val rootView = layoutInflater.inflate(R.layout.activity_billing, null, false)
        // Id of the view currently looked up; reported when it is missing
        var missingId = R.id.close
        run {
            val close = ViewBindings.findChildViewById<ImageView>(rootView, R.id.close) ?: return@run
            missingId = R.id.feature
            // Several views, such as this one, are only checked for presence and are not passed to
            // the binding.
            ViewBindings.findChildViewById<ConstraintLayout>(rootView, R.id.feature) ?: return@run
            missingId = R.id.guideline
            ViewBindings.findChildViewById<Guideline>(rootView, R.id.guideline) ?: return@run
            missingId = R.id.light_iv
            val lightIv = ViewBindings.findChildViewById<ImageView>(rootView, R.id.light_iv) ?: return@run
            missingId = R.id.lottie
            val lottie = ViewBindings.findChildViewById<LottieAnimationView>(rootView, R.id.lottie) ?: return@run
            missingId = R.id.privacy_policy
            val privacyPolicy = ViewBindings.findChildViewById<TextView>(rootView, R.id.privacy_policy) ?: return@run
            missingId = R.id.sub_btn_try
            val subBtnTry = ViewBindings.findChildViewById<TextView>(rootView, R.id.sub_btn_try) ?: return@run
            missingId = R.id.sub_check_iv1
            ViewBindings.findChildViewById<ImageView>(rootView, R.id.sub_check_iv1) ?: return@run
            missingId = R.id.sub_check_iv2
            ViewBindings.findChildViewById<ImageView>(rootView, R.id.sub_check_iv2) ?: return@run
            missingId = R.id.sub_check_iv3
            ViewBindings.findChildViewById<ImageView>(rootView, R.id.sub_check_iv3) ?: return@run
            missingId = R.id.sub_check_iv4
            ViewBindings.findChildViewById<ImageView>(rootView, R.id.sub_check_iv4) ?: return@run
            missingId = R.id.sub_check_iv5
            ViewBindings.findChildViewById<ImageView>(rootView, R.id.sub_check_iv5) ?: return@run
            missingId = R.id.sub_save_tv
            ViewBindings.findChildViewById<TextView>(rootView, R.id.sub_save_tv) ?: return@run
            missingId = R.id.sub_title
            ViewBindings.findChildViewById<TextView>(rootView, R.id.sub_title) ?: return@run
            missingId = R.id.sub_try_card
            ViewBindings.findChildViewById<CardView>(rootView, R.id.sub_try_card) ?: return@run
            missingId = R.id.sub_week_category
            val subWeekCategory =
                ViewBindings.findChildViewById<GradientBorderView>(rootView, R.id.sub_week_category) ?: return@run
            missingId = R.id.sub_week_rb
            val subWeekRb = ViewBindings.findChildViewById<ImageView>(rootView, R.id.sub_week_rb) ?: return@run
            missingId = R.id.sub_week_tv
            val subWeekTv = ViewBindings.findChildViewById<TextView>(rootView, R.id.sub_week_tv) ?: return@run
            missingId = R.id.sub_year_category
            val subYearCategory =
                ViewBindings.findChildViewById<GradientBorderView>(rootView, R.id.sub_year_category) ?: return@run
            missingId = R.id.sub_year_rb
            val subYearRb = ViewBindings.findChildViewById<ImageView>(rootView, R.id.sub_year_rb) ?: return@run
            missingId = R.id.sub_year_tv
            val subYearTv = ViewBindings.findChildViewById<TextView>(rootView, R.id.sub_year_tv) ?: return@run
            missingId = R.id.tv_renewable
            ViewBindings.findChildViewById<TextView>(rootView, R.id.tv_renewable) ?: return@run
            missingId = R.id.user_agreement
            val userAgreement = ViewBindings.findChildViewById<TextView>(rootView, R.id.user_agreement) ?: return@run
            missingId = R.id.user_agreement_privacy_policy_layout
            ViewBindings.findChildViewById<ConstraintLayout>(rootView, R.id.user_agreement_privacy_policy_layout)
                ?: return@run
            missingId = R.id.view1
            val view1 = ViewBindings.findChildViewById<View>(rootView, R.id.view1) ?: return@run
            missingId = R.id.view2
            val view2 = ViewBindings.findChildViewById<View>(rootView, R.id.view2) ?: return@run
            missingId = R.id.view3
            val view3 = ViewBindings.findChildViewById<View>(rootView, R.id.view3) ?: return@run
            missingId = R.id.view4
            val view4 = ViewBindings.findChildViewById<View>(rootView, R.id.view4) ?: return@run
            missingId = R.id.view5
            val view5 = ViewBindings.findChildViewById<View>(rootView, R.id.view5) ?: return@run
            return VideoCardBinding(
                rootView as ConstraintLayout,
                close, lightIv, lottie, privacyPolicy, subBtnTry,
                subWeekCategory, subWeekRb, subWeekTv, subYearCategory, subYearRb,
                subYearTv, userAgreement, view1, view2, view3,
                view4, view5
            )
        }
        // Turns the id into its resource name so the exception names the missing view.
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

}
