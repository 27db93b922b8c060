/*
 * Shows a one-time purchase screen and turns a completed purchase into an avatar generation
 * request. The activity inflates its layout by hand and reads the avatar type and style from its
 * intent. It shows a price from PriceStore or a string resource, and hands the purchase flow to
 * PurchaseHandler, CardClickHandler and PurchaseConfirmListener. On creation it first checks MMKV
 * for a stored purchase id, order id and token. If all three are there, it logs the purchase,
 * fills the shared SharedAvatarBean.avatarBean, starts the upload on the global view model, opens
 * AvatarGenerateActivity, clears the stored keys and finishes.
 */
package ai.art.generator.paint.draw.photo.ui.activity

import ai.art.generator.paint.draw.photo.R
import ai.art.generator.paint.draw.photo.model.FinishPageEvent
import ai.art.generator.paint.draw.photo.model.SharedAvatarBean
import app.util.AnalyticsLogger
import android.animation.AnimatorSet
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBindings
import billing.PriceStore
import billing.BillingStore
import billing.parsePriceAmount
import com.airbnb.lottie.LottieAnimationView
import com.google.gson.Gson
import billing.callback.ListenerHolder
import com.google.gson.reflect.TypeToken
import com.tencent.mmkv.MMKV
import data.OrderStatus
import app.ui.binding.OnetimePurchaseBinding
import java.lang.reflect.Type
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import kotlinx.coroutines.Dispatchers
import ui.AnimationStartTask
import app.ui.base.BaseBindingActivity as BaseActivity
import ui.CardClickHandler
import ui.PurchaseConfirmListener
import ui.PurchaseHandler
import util.PhotoCache
import app.util.logRevenue
import util.ViewUtils
import app.util.AppUtils
import util.ViewUtils.setOnClick
import app.viewmodel.GlobalViewModel
import viewmodel.GlobalViewModelHolder

class OnetimePurchaseActivity : BaseActivity<OnetimePurchaseBinding>() {

    /**
     * Null until initViews assigns it, so the lifecycle callbacks reach it only through safe
     * calls.
     */
    var lottieAnimationView: LottieAnimationView? = null
    /**
     * Not assigned in this class; the lifecycle callbacks touch it only through safe calls, so a
     * null value is simply skipped.
     */
    var animatorSet: AnimatorSet? = null

    /**
     * Stays -1 when the intent has no "type" extra; startGeneration copies it into
     * avatarBean.type.
     */
    var avatarType:Int = -1 // 关联的类型

    /**
     * The style fields keep -1 and empty strings until initViews reads the intent extras;
     * startGeneration copies all three into the shared avatar bean.
     */
    var styleId:Int = -1 // 风格id
    var styleName:String = ""
    var styleUrl:String = ""

    companion object{
        const val DEFAULT_VALUE = 0
    }


    /**
     * Back only closes this screen, without posting FinishPageEvent as the close button does.
     */
    override fun onBackPressed() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A true result means restorePendingOrder has already started generation for a stored
        // order, so the purchase screen closes at once.
        if (restorePendingOrder()) {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        lottieAnimationView?.cancelAnimation()
        animatorSet?.cancel()
    }

    override fun onPause() {
        super.onPause()
        lottieAnimationView?.pauseAnimation()
        // Only a running set is paused, so the isPaused check in onResume resumes just what was
        // paused here.
        animatorSet?.let {
            if (it.isRunning) {
                it.pause()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        lottieAnimationView?.resumeAnimation()
        animatorSet?.let {
            if (it.isPaused) {
                it.resume()
            }
        }
    }

    /**
     * Inflates the layout and looks up each required child in a fixed order, with id tracking the
     * current lookup so the error can name the first missing view. For example, if card_image is
     * absent, id still holds R.id.card_image when the chain falls through to the throw.
     */
    override fun inflateBinding(): OnetimePurchaseBinding {
        val view = layoutInflater.inflate(R.layout.activity_onetime_purchase, null, false)
        // id of the view currently being looked up, reported if it is missing
        var id = R.id.back
        val back = ViewBindings.findChildViewById<ImageView>(view, R.id.back)
        if (back != null) {
            id = R.id.card_get
            val cardGet = ViewBindings.findChildViewById<CardView>(view, R.id.card_get)
            if (cardGet != null) {
                id = R.id.card_image
                val cardImage = ViewBindings.findChildViewById<ImageView>(view, R.id.card_image)
                if (cardImage != null) {
                    id = R.id.close
                    val close = ViewBindings.findChildViewById<ImageView>(view, R.id.close)
                    if (close != null) {
                        id = R.id.divider
                        val dividerView = ViewBindings.findChildViewById<View>(view, R.id.divider)
                        if (dividerView != null) {
                            id = R.id.iv_bg
                            val bgImage = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_bg)
                            if (bgImage != null) {
                                id = R.id.lottie_view
                                val lottieView = ViewBindings.findChildViewById<LottieAnimationView>(view, R.id.lottie_view)
                                if (lottieView != null) {
                                    id = R.id.privacy_text
                                    val privacyText = ViewBindings.findChildViewById<TextView>(view, R.id.privacy_text)
                                    if (privacyText != null) {
                                        id = R.id.terms_text
                                        val termsText = ViewBindings.findChildViewById<TextView>(view, R.id.terms_text)
                                        if (termsText != null) {
                                            id = R.id.tv_generate
                                            val generateText = ViewBindings.findChildViewById<TextView>(view, R.id.tv_generate)
                                            if (generateText != null) {
                                                // The root view is cast to ConstraintLayout, so the
                                                // layout's root must be one or this cast throws.
                                                return OnetimePurchaseBinding(view as ConstraintLayout, back, cardGet,
                                                    cardImage, close, dividerView, bgImage, lottieView, privacyText,
                                                    termsText, generateText)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; id names that view.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initViews() {
        // Logged each time the views are set up, before any user action.
        AnalyticsLogger.logEvent("avatar60_buy_show")

        binding.back.setOnClick {
            // 打点
            AnalyticsLogger.logEvent("avatar60_buy_return")
            finish()
        }

        // Unlike back, close also posts FinishPageEvent on the default EventBus so its subscribers
        // can react before this screen finishes.
        binding.close.setOnClick {
            // 打点
            AnalyticsLogger.logEvent("avatar60_buy_close")
            // 关闭
            EventBus.getDefault().post(FinishPageEvent())
            finish()
        }

        lottieAnimationView = binding.lottieAnimationView
        // Posted to the card's message queue, so the task runs after this setup has finished.
        binding.cardGet.post(AnimationStartTask(this@OnetimePurchaseActivity))

        // Missing extras fall back to -1 for the ids and to empty strings for the names.
        avatarType = intent.getIntExtra("type", -1)

        styleId = intent.getIntExtra("style_id", -1)
        styleName = intent.getStringExtra("style_name")?: ""
        styleUrl = intent.getStringExtra("style_url")?: ""

        val productIds = BillingStore.productIds
        // A price stored under this product key wins; the string resource is used only when
        // PriceStore returns null.
        val databasePrice = PriceStore.getPrice("aag_60avatars_buy")
        val price = databasePrice?: getString(R.string.onetime_purchase60_price)
        binding.generateText.text = String.format(
            getString(R.string.generate_for, price)
        )
        val purchaseConfirmListener = PurchaseConfirmListener(this@OnetimePurchaseActivity)
        // The confirm listener is registered together with this activity.
        ListenerHolder.registerPurchaseConfirmListener(purchaseConfirmListener, this)

        val purchaseHandler = PurchaseHandler(this@OnetimePurchaseActivity)
        // Clicks on the card go to CardClickHandler, which holds the PurchaseHandler built just
        // above.
        binding.cardGet.setOnClick(CardClickHandler(this@OnetimePurchaseActivity, purchaseHandler))

        // 协议文字
        val termsTextStr = getString(R.string.user_agreement_onetime_purchase)
        // Applies a clickable link span in the link color to the agreement text; the
        // LinkMovementMethod set below is what lets taps on the span register.
        val termsSpannableString = SpannableString(termsTextStr).apply { AppUtils.applyClickableLink(this, this@OnetimePurchaseActivity,termsTextStr,R.string.user_agreement_onetime_purchase,"https://developer.example/terms-of-use/",R.color.link_color_onetime) }
        binding.termsText.text = termsSpannableString
        binding.termsText.movementMethod = LinkMovementMethod.getInstance()
        // 协议文字
        val privacyTextStr = getString(R.string.privacy_policy_onetime_purchase)
        val privacySpannableString = SpannableString(privacyTextStr).apply { AppUtils.applyClickableLink(this, this@OnetimePurchaseActivity,privacyTextStr,R.string.privacy_policy_onetime_purchase,"https://developer.example/privacy-policy/",R.color.link_color_onetime) }
        binding.privacyText.text = privacySpannableString
        binding.privacyText.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Reads the three keys a purchase leaves in MMKV, where the empty default plus orEmpty turn a
     * missing key into an empty string. If any value is empty, there is no pending order and it
     * returns false. Otherwise it logs the sale, starts generation with the stored values and
     * returns true.
     */
    fun restorePendingOrder(): Boolean {
        val lastPurchaseId = MMKV.defaultMMKV().decodeString("pref_have_order_to_generated_purchase_id", "").orEmpty()
        val lastOrderId = MMKV.defaultMMKV().decodeString("pref_have_order_to_generated_order_id", "").orEmpty()
        val lastPurchaseToken = MMKV.defaultMMKV().decodeString("pref_have_token_to_generated_token", "").orEmpty()
        if (lastPurchaseId.isEmpty() || lastOrderId.isEmpty() || lastPurchaseToken.isEmpty()) {
            return false
        }

        trackPurchaseSuccess(lastPurchaseId)
        startGeneration(lastPurchaseId, lastOrderId, lastPurchaseToken)
        return true
    }

    /**
     * Revenue comes from the parsed string-resource price, not from PriceStore, and the currency
     * is fixed as USD. The same bundle and parameters are logged under two event names, then
     * passed once to logRevenue.
     */
    fun trackPurchaseSuccess(purchaseId: String) {
        val fbBundle = Bundle()
        val serverPrice = getString(R.string.onetime_purchase60_price).parsePriceAmount()
        val revenueParams = linkedMapOf(
            "revenue" to serverPrice.toString(),
            "iap_product_id" to purchaseId
        )
        fbBundle.putDouble("value", serverPrice)
        fbBundle.putString("currency", "USD")
        AnalyticsLogger.logEvent("avatars60_buy_success", fbBundle, revenueParams, serverPrice)
        AnalyticsLogger.logEvent("all_avatars_success", fbBundle, revenueParams, serverPrice)
        logRevenue(serverPrice)
    }

    /**
     * Fills the process-wide avatar bean with the fixed counts, the order and purchase data and
     * this screen's style, then marks the bean's photos in PhotoCache. It then starts the upload
     * and opens the generation screen.
     */
    fun startGeneration(purchaseId: String, orderNumber: String, purchaseToken: String) {
        SharedAvatarBean.avatarBean.avatarNum = 60
        // Posted before the bean is fully filled, so subscribers get the event while the fields
        // below are still being set.
        EventBus.getDefault().post(FinishPageEvent())
        SharedAvatarBean.avatarBean.styleNum = 10
        SharedAvatarBean.avatarBean.orderId = orderNumber
        SharedAvatarBean.avatarBean.status = OrderStatus.FAILED.value
        SharedAvatarBean.avatarBean.type = avatarType
        SharedAvatarBean.avatarBean.purchaseType = "iap"
        SharedAvatarBean.avatarBean.productId = purchaseId
        SharedAvatarBean.avatarBean.purchaseToken = purchaseToken

        SharedAvatarBean.avatarBean.styleId = styleId
        SharedAvatarBean.avatarBean.style = styleName
        SharedAvatarBean.avatarBean.styleUrl = styleUrl

        // photosPath holds a JSON array of paths; each non-null entry is marked true in
        // PhotoCache.photoPaths, so ["a.jpg", null] marks only a.jpg. A parse failure is caught
        // and printed, so generation still goes on.
        try {
            if (SharedAvatarBean.avatarBean.photosPath.isNotEmpty()){
                val listType: Type = object : TypeToken<List<String?>>() {}.type
                val imagePathList: List<String?> = Gson().fromJson(SharedAvatarBean.avatarBean.photosPath, listType)
                imagePathList.takeIf { it.isNotEmpty() }?.forEach{
                    if (it != null) {
                        PhotoCache.photoPaths.put(it, true)
                    }
                }

            }
        }catch (e: Exception){
            e.printStackTrace()
        }

        // Creates the global view model from the application context when none exists yet, so the
        // holder is set before it is read below.
        if (GlobalViewModelHolder.instance == null) {
            GlobalViewModelHolder.instance = GlobalViewModel(applicationContext as Application)
        }

        val viewModel = GlobalViewModelHolder.instance!!
        val avatarBean = SharedAvatarBean.avatarBean
        // The upload runs on the IO dispatcher in the view model's scope, so it is not tied to
        // this activity finishing.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            viewModel.uploadAvatar(avatarBean)
        }
        // The stored keys are cleared after the next screen starts, so a later onCreate finds no
        // pending order and shows the purchase screen normally.
        startActivity(Intent(this@OnetimePurchaseActivity, AvatarGenerateActivity::class.java))
        MMKV.defaultMMKV().encode("pref_have_order_to_generated_purchase_id", "")
        MMKV.defaultMMKV().encode("pref_have_order_to_generated_order_id", "")
        MMKV.defaultMMKV().encode("pref_have_token_to_generated_token", "")
    }

}
