/*
 * Builds the app's dialogs, gates paid actions behind a subscription check, a daily limit or a
 * rewarded ad, and starts the app's screens with their intent extras. gateFeature, gateSwap and
 * gateCreateArtwork run the action at once for a subscriber; otherwise a limiter or the stored
 * watched-ad count chooses between a rewarded ad, a no-ads or limit dialog, and the billing
 * screen. Each rewarded-ad path replaces the single adCloseListener on the AdManager singleton, so
 * only the latest flow hears the close, and every such listener requests the next generate ad.
 * Counters and flags are kept in the default MMKV store under string keys, and the ad total per
 * unlock comes from remote config.
 */
package app.util

import ai.art.generator.paint.draw.photo.BaseApplication
import ai.art.generator.paint.draw.photo.R
import ai.art.generator.paint.draw.photo.constants.ModuleType
import ai.art.generator.paint.draw.photo.constants.MundoFunc
import ai.art.generator.paint.draw.photo.model.MundoBean
import ai.art.generator.paint.draw.photo.model.SharedArtworkBean
import ai.art.generator.paint.draw.photo.model.UpdateTabEvent
import ai.art.generator.paint.draw.photo.ui.activity.BillingActivity
import ai.art.generator.paint.draw.photo.ui.activity.FaceRecognizeActivity
import ai.art.generator.paint.draw.photo.ui.activity.GenerateActivity
import ai.art.generator.paint.draw.photo.ui.activity.RefaceGenerateActivity
import ai.art.generator.paint.draw.photo.ui.activity.ResultActivity
import ai.art.generator.paint.draw.photo.ui.activity.SwapFaceActivity
import ai.art.generator.paint.draw.photo.ui.activity.filter.FilterDetailActivity
import ai.art.generator.paint.draw.photo.ui.activity.filter.FilterGenerateActivity
import ai.art.generator.paint.draw.photo.ui.activity.filter.FilterResultActivity
import ai.art.generator.paint.draw.photo.ui.customview.GradientBorderView
import app.ads.AdManager
import app.ads.AdConfigs
import app.ui.adapter.FeedbackTypeAdapter
import app.ui.base.BannerAdActivity
import app.ui.base.BaseBindingActivity
import app.ui.binding.DialogButtonBinding
import app.ui.binding.EditDualBinding
import billing.ProductDetailsHelper

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import com.google.android.flexbox.FlexboxLayoutManager
import app.util.AppUtils.dpToPx
import app.util.AppUtils.hideKeyEvent
import app.viewmodel.DeviceIdUploader
import app.viewmodel.FilterDataByStyleIdCoroutine
import app.viewmodel.getSwapDataByStyleId
import app.util.AppUtils.getScreenWidth
import app.util.AppUtils.hasActiveSubscription
import app.util.AppUtils.setOnClickAction
import app.util.AppUtils.showShortToast
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.JustifyContent
import com.google.android.play.core.review.ReviewManagerFactory
import config.RemoteConfigManager
import org.greenrobot.eventbus.EventBus
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.gson.Gson
import com.safedk.android.utils.Logger
import com.tencent.mmkv.MMKV

import java.io.File
import java.io.FileOutputStream
import java.util.regex.Pattern
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 显示提示对话框
 */
fun showMessageDialog(
    context: Context,
    message: Int,
    positiveText: Int,
    negativeText: Int? = null,
    positiveCallback: (() -> Unit)? = null,
    negativeCallback: (() -> Unit)? = null
): AlertDialog? {
    // Any exception while building or showing, such as an unknown string resource or a window
    // token that is no longer valid, is printed and the function returns null instead of a dialog.
    try {
        val dialogBuilder = MaterialAlertDialogBuilder(context)
            .setMessage(context.getString(message))
            .setPositiveButton(context.getString(positiveText)) { _, _ ->
                positiveCallback?.invoke()
            }

        // The negative button is added only when negativeText is given; it still closes the dialog
        // with no callback, because standard AlertDialog buttons dismiss on click.
        negativeText?.let {
            dialogBuilder.setNegativeButton(context.getString(it)) { _, _ ->
                negativeCallback?.invoke()
            }
        }

        val dialog = dialogBuilder.create()
        // 0.8 strongly dims the screen behind; every dialog built in this file uses the same dim
        // amount.
        dialog.window?.setDimAmount(0.8f)

        // 设置按钮颜色监听器
        dialog.setOnShowListener {
            // Buttons exist only once the dialog is shown, which is why colouring happens in the
            // show listener; getButton returns null for a button never set, hence the ?. on the
            // negative one.
            val positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
            val negativeButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE)

            // A single-button dialog gets a black positive button, while two buttons both use
            // main_theme: showNsfwDialog's OK is black, showGenerateConfirm shows two themed
            // buttons.
            val colorResId = if (negativeText == null) {
                R.color.black
            } else {
                R.color.main_theme
            }

            val buttonColor = ContextCompat.getColor(context, colorResId)
            positiveButton.setTextColor(buttonColor)
            negativeButton?.setTextColor(ContextCompat.getColor(context, R.color.main_theme))
        }

        dialog.show()
        return dialog
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return null
}

/**
 * Passes no negative callback and drops the returned dialog, so the caller can neither dismiss it
 * nor learn that creation failed.
 */
fun showMessageDialogDefault(
    context: Context,
    message: Int,
    positiveText: Int,
    negativeText: Int? = null,
    positiveCallback: (() -> Unit)? = null
) {
    showMessageDialog(context, message, positiveText, negativeText, positiveCallback)
}

/**
 * Generate runs positiveCallback; cancel only closes the dialog.
 */
fun showGenerateConfirm(context: Context, message: Int, positiveCallback: (() -> Unit)?) {
    showMessageDialogDefault(context, message, R.string.generate, R.string.cancel, positiveCallback)
}

/**
 * Positive is labelled wait, negative cancel; the returned dialog, or null on failure, lets the
 * caller dismiss it later.
 */
fun showTimeOutDialog(
    context: Context,
    positiveCallback: (() -> Unit)?,
    negativeCallback: (() -> Unit)?
): AlertDialog? {
    return showMessageDialog(
        context,
        R.string.create_time_out_dialog_title,
        R.string.create_time_out_dialog_wait,
        R.string.cancel,
        positiveCallback,
        negativeCallback
    )
}

/**
 * A single OK button with no callback; the dialog only informs.
 */
fun showNsfwDialog(context: Context) {
    showMessageDialogDefault(context, R.string.nsfw, R.string.ok)
}

/**
 * 找不到布局中的必需控件时抛出异常
 */
private fun throwMissingView(view: View, id: Int): Nothing {
    // getResourceName yields the full entry name (package:type/name) for the message; the Nothing
    // return type lets this call sit on the right of an elvis operator.
    val resourceName = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $resourceName")
}

/**
 * Inflates common2_dialog without a parent and throws through throwMissingView if the button,
 * description or title view is absent. The button runs buttonCallback but never dismisses, so the
 * caller closes the returned dialog.
 */
fun showCommonDialog2(
    context: FaceRecognizeActivity,
    title: Int,
    description: Int? = null,
    isCanceledOnTouchOutside: Boolean? = true,
    isCancelable: Boolean? = true,
    buttonCallback: (() -> Unit)? = null
): AlertDialog {
    val dialogView = LayoutInflater.from(context).inflate(R.layout.common2_dialog, null)
    val dialogBtn = ViewBindings.findChildViewById<TextView>(dialogView, R.id.dialog_btn)
        ?: throwMissingView(dialogView, R.id.dialog_btn)
    val dialogDesTv = ViewBindings.findChildViewById<TextView>(dialogView, R.id.dialog_des_tv)
        ?: throwMissingView(dialogView, R.id.dialog_des_tv)
    val dialogTitleTv = ViewBindings.findChildViewById<TextView>(dialogView, R.id.dialog_title_tv)
        ?: throwMissingView(dialogView, R.id.dialog_title_tv)

    val alertDialogBuilder = MaterialAlertDialogBuilder(context)
        .setView(dialogView)

    val alertDialog = alertDialogBuilder.create()
    // The transparent window background lets the layout's own shape show in place of the default
    // dialog frame.
    alertDialog.window?.setBackgroundDrawableResource(R.color.transparent)
    alertDialog.window?.setDimAmount(0.8f)

    // A null flag leaves the dialog's default for that behaviour; only an explicit true or false
    // changes it.
    if (isCanceledOnTouchOutside != null) {
        alertDialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside)
    }
    if (isCancelable != null) {
        alertDialog.setCancelable(isCancelable)
    }

    dialogTitleTv.text = context.getString(title)

    // Without a description the text view is GONE and takes no space in the layout.
    if (description != null) {
        dialogDesTv.text = context.getString(description)
        dialogDesTv.visibility = View.VISIBLE
    } else {
        dialogDesTv.visibility = View.GONE
    }

    // The button label is always OK; only title and description vary.
    dialogBtn.text = context.getString(R.string.ok)

    dialogBtn.setOnClickAction {
        buttonCallback?.invoke()
    }

    alertDialog.show()
    return alertDialog
}

fun showWatermarkRemovePopup(
    activity: BaseBindingActivity<*>,
    proSubscribeRoute: String?,
    adUnlockCallback: () -> Unit
) {
    // Subscribers return at once, so the popup and its show event never happen for them.
    if (hasActiveSubscription(ProductDetailsHelper)) return
    // Declared before buildCommonDialog so the click lambdas can refer to it; they run only on
    // click, after the call has returned and the variable holds the dialog.
    var dialog: AlertDialog? = null
    AnalyticsLogger.logFirebaseEvent(null, "Nowatermark_popup_show")
    // Positional arguments: no top image, remove_watermark title, watch_an_ad_or description,
    // get_for_free button with the ad icon, switch_to_pro bottom link, default image size,
    // cancellable both ways. Both choices dismiss first, then show the watermark ad or open
    // billing with proSubscribeRoute, which startBilling requires to be non-null.
    dialog = buildCommonDialog(
        activity,
        null,
        R.string.remove_watermark,
        R.string.watch_an_ad_or,
        R.string.get_for_free,
        R.drawable.ic_home_ad,
        R.string.switch_to_pro,
        null,
        null,
        true,
        true,
        buttonCallback = {
            AnalyticsLogger.logFirebaseEvent(null, "Nowatermark_popup_newuser_click")
            dialog?.dismiss()
            showWatermarkAdThenRun(activity, adUnlockCallback)
        },
        bottomCallback = {
            AnalyticsLogger.logFirebaseEvent(null, "Nowatermark_popup_pro_click")
            dialog?.dismiss()
            startBilling(activity, proSubscribeRoute)
        },
        closeCallback = {
            AnalyticsLogger.logFirebaseEvent(null, "Nowatermark_popup_close")
        }
    )
}

/**
 * Logs noads_popup_show, then wires the Pro button to proCallback and the try_again link to
 * adCallback; neither dismisses, so callers close the returned dialog as gateGenerateWithAd does.
 */
fun showNoAdsPopup(context: Context, proCallback: (() -> Unit)?, adCallback: (() -> Unit)?): AlertDialog {
    AnalyticsLogger.logFirebaseEvent(null, "noads_popup_show")
    return buildCommonDialog(
        context,
        R.drawable.img_popup_noads,
        R.string.no_ads_to_show,
        R.string.try_pro_to,
        R.string.switch_to_pro,
        null,
        R.string.try_again,
        null,
        null,
        isCanceledOnTouchOutside = true,
        isCancelable = true,
        buttonCallback = proCallback,
        bottomCallback = adCallback
    )
}

/**
 * Same layout with the watch-or-remove image and texts: the main button calls removeCallback and
 * the bottom link watchCallback; wr_popup_show is logged each time it is built.
 */
fun showWatchOrRemoveDialog(
    context: FragmentActivity,
    removeCallback: (() -> Unit)?,
    watchCallback: (() -> Unit)?
): AlertDialog {
    AnalyticsLogger.logFirebaseEvent(null, "wr_popup_show")
    return buildCommonDialog(
        context,
        R.drawable.img_popup_watchorremove,
        R.string.watch_or_remove,
        R.string.you_can_remove,
        R.string.remove_ads,
        null,
        R.string.watch_ad,
        isCanceledOnTouchOutside = true,
        isCancelable = true,
        buttonCallback = removeCallback,
        bottomCallback = watchCallback
    )
}

/**
 * Back press and outside touch cannot close it; only the close image or the button's callback can,
 * and the callback must call dismiss itself.
 */
fun showUnlimitedDialog(context: FragmentActivity, callback: (() -> Unit)?): AlertDialog {
    AnalyticsLogger.logFirebaseEvent(null, "unlimited_popup_show")
    return buildCommonDialog(
        context,
        R.drawable.img_popup_unlimited,
        R.string.unlimited_creation,
        R.string.you_ve_reached,
        R.string.remove_limits,
        isCanceledOnTouchOutside = false,
        isCancelable = false,
        buttonCallback = callback
    )
}

/**
 * Builds and shows the shared common_dialog. Title, description and button text are required; the
 * top image, button icon and bottom link appear only when their argument is non-null. Only the
 * close image dismisses: the main button and bottom link call their callbacks and leave dismissing
 * to the caller. topImageW and topImageH are dp values converted by dpToPx and apply only with a
 * top image.
 */
fun buildCommonDialog(
    context: Context,
    topImage: Int? = null,
    title: Int,
    description: Int,
    positiveText: Int,
    btnRes: Int? = null,
    bottomNote: Int? = null,
    topImageW: Int? = null,
    topImageH: Int? = null,
    isCanceledOnTouchOutside: Boolean? = true,
    isCancelable: Boolean? = true,
    buttonCallback: (() -> Unit)? = null,
    bottomCallback: (() -> Unit)? = null,
    closeCallback: (() -> Unit)? = null
): AlertDialog {
    val dialogView = LayoutInflater.from(context).inflate(R.layout.common_dialog, null)
    val dialogBinding = DialogButtonBinding.bind(dialogView)

    val alertDialogBuilder = MaterialAlertDialogBuilder(context)
        .setView(dialogView)

    val alertDialog = alertDialogBuilder.create()
    alertDialog.window?.setBackgroundDrawableResource(R.color.transparent)
    alertDialog.window?.setDimAmount(0.8f)

    if (isCanceledOnTouchOutside != null) {
        alertDialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside)
    }
    if (isCancelable != null) {
        alertDialog.setCancelable(isCancelable)
    }

    dialogBinding.dialogTitleText.text = context.getString(title)

    dialogBinding.dialogDescText.text = context.getString(description)

    dialogBinding.dialogButtonText.text = context.getString(positiveText)

    if (topImage != null) {
        dialogBinding.dialogTopImage.isVisible = true
        dialogBinding.dialogTopImage.setImageResource(topImage)
        // The params are edited and reassigned so the new size takes effect; e.g. topImageW 120
        // becomes dpToPx(120) pixels while a null height keeps the layout's own value.
        val params = dialogBinding.dialogTopImage.layoutParams as ConstraintLayout.LayoutParams
        if (topImageW != null) {
            params.width = dpToPx(topImageW)
        }
        if (topImageH != null) {
            params.height = dpToPx(topImageH)
        }
        dialogBinding.dialogTopImage.layoutParams = params
    } else {
        dialogBinding.dialogTopImage.isVisible = false
    }

    // btnRes is an icon beside the button text, such as R.drawable.ic_home_ad in the watermark
    // popup.
    if (btnRes != null) {
        dialogBinding.btnIcon.isVisible = true
        dialogBinding.btnIcon.setImageResource(btnRes)
    } else {
        dialogBinding.btnIcon.isVisible = false
    }

    // A null bottomNote hides the view, so its click listener below cannot be reached.
    if (bottomNote != null) {
        dialogBinding.dialogBottomTv.text = context.getString(bottomNote)
        dialogBinding.dialogBottomTv.isVisible = true
    } else {
        dialogBinding.dialogBottomTv.isVisible = false
    }

    // The close image runs closeCallback first and then dismisses; it is the only control here
    // that dismisses.
    dialogBinding.dialogCloseImg.setOnClickAction {
        closeCallback?.invoke()
        alertDialog.dismiss()
    }

    dialogBinding.dialogBtnView.setOnClickAction {
        buttonCallback?.invoke()
    }

    dialogBinding.dialogBottomTv.setOnClickAction {
        bottomCallback?.invoke()
    }

    // The caller receives a dialog that is already on screen.
    alertDialog.show()
    return alertDialog
}

/**
 * Starts the in-app review flow only while the stored "key_num_show_review" count is below 1,
 * which includes a missing key read as 0. ReviewFlowListener receives the manager and the activity
 * when the request completes; runCatching swallows any exception, so a failing review never
 * reaches the caller.
 */
fun requestAppReview(activity: BaseBindingActivity<*>) {
    runCatching {
        if (MMKV.defaultMMKV().decodeInt("key_num_show_review") < 1) {
            // The review manager uses the application context when present, otherwise the
            // activity.
            val appContext = activity.applicationContext ?: activity
            val manager = ReviewManagerFactory.create(appContext)
            val request = manager.requestReviewFlow()
            request.addOnCompleteListener(ReviewFlowListener(manager, activity))
        }
    }
}

/**
 * 显示模块激励广告
 */
fun showRewardAdForModule(
    activity: Activity,
    moduleType: ModuleType,
    gotoGenerate: () -> Unit
) {
    // The flag is captured by the listener below; gotoGenerate runs on close only when it is true
    // and the app is in the foreground, otherwise the close just triggers a reload.
    var isRewardEarned = false
    val adManager = AdManager.instance
    // Each ModuleType has its own placement from AdConfigs; with a null moduleAdManager nothing is
    // shown, yet the listener below is still installed.
    adManager.moduleAdManager?.showRewardedAd(
        activity,
        AdConfigs.moduleAdConfig(activity, moduleType).adPlacement
    )
    // Replaces whatever close listener AdManager held; a later rewarded flow overwrites this one,
    // and it is set after showRewardedAd has been called.
    adManager.adCloseListener = object : AdManager.AdCloseListener {
        override fun onAdClosed() {
            if (BaseApplication.getInstance().isForeground && isRewardEarned) {
                gotoGenerate.invoke()
            }
            // The next generate ad is requested on every close, whether or not gotoGenerate ran.
            AdManager.instance.loadGenerateAd(activity)
        }

        override fun onAdFailed() {
            isRewardEarned = true
        }
    }
}

/**
 * 显示奖励广告并处理后续回调逻辑
 * @param activity 打开广告的 Activity
 * @param alertDialog 上一个弹窗（可以是 null）
 * @param onGenerateFromAd 看够激励广告次数后的回调（传入 true）
 * @param watchAdForCallBack 还差一次激励广告即可解锁时的回调
 */
fun handleRewardedGenerate(
    activity: Activity,
    alertDialog: Dialog?,
    onGenerateFromAd: ((Boolean) -> Unit)?,
    watchAdForCallBack: () -> Unit
) {
    var isRewardEarned = false
    // RV_count_Artwork is the number of ads counted toward one unlock, compared below with the
    // stored watched count.
    val rvConfig = getRvCountArtwork()
    // resetDailyRewardCount is called before every read of "pref_artwork_watched_rv_count" in this
    // file.
    ArtworkRewardCounter.resetDailyRewardCount()
    // With exactly one ad left, watchAdForCallBack runs now, before the ad shows: total 3 with 2
    // watched gives 3 - 2 == 1 and fires it, while 0 watched does not. gateCreateArtwork passes
    // postCallBack here, so the action starts while the last ad plays.
    if (rvConfig - MMKV.defaultMMKV().decodeInt("pref_artwork_watched_rv_count") == 1L) {
        watchAdForCallBack.invoke()
    }

    val adManager = AdManager.instance
    adManager.moduleAdManager?.showRewardedAd(
        activity,
        AdConfigs.moduleAdConfig(activity, ModuleType.MODULE_GENERATE).adPlacement
    )

    adManager.adCloseListener = object : AdManager.AdCloseListener {
        override fun onAdClosed() {
            val isForeground = BaseApplication.getInstance().isForeground
            if (isForeground && isRewardEarned) {
                // Subscribers do not add to the watched count but still reach the comparison
                // below.
                if (!hasActiveSubscription(ProductDetailsHelper)) {
                    ArtworkRewardCounter.resetDailyRewardCount()
                    val watchedCount = MMKV.defaultMMKV().decodeInt("pref_artwork_watched_rv_count")
                    // One more ad counted, e.g. 1 becomes 2.
                    MMKV.defaultMMKV().putInt("pref_artwork_watched_rv_count", watchedCount + 1)
                }
                val total = getRvCountArtwork()
                ArtworkRewardCounter.resetDailyRewardCount()
                // Reaching the total, e.g. 3 of 3, saves the pending request, resets the count to
                // 0 for the next unlock, reports true to onGenerateFromAd and dismisses the
                // dialog; below the total the dialog stays open with refreshed progress text.
                if (MMKV.defaultMMKV().decodeInt("pref_artwork_watched_rv_count") >= total) {
                    saveLastRequestInfo()
                    MMKV.defaultMMKV().putInt("pref_artwork_watched_rv_count", 0)
                    onGenerateFromAd?.invoke(true)
                    alertDialog?.dismiss()
                } else {
                    // 这里更新 bottomText，如果需要更新后续 UI
                    val bottomText = if (alertDialog != null) {
                        // The progress view is found by id in the dialog passed in; a null dialog
                        // or a missing view means no update.
                        alertDialog.findViewById<TextView?>(R.id.dialog_btn_bottom_tv)
                    } else {
                        null
                    }
                    bottomText?.let { it.text = buildWatchAdText(activity) }
                }
            }

            // Requested on every close, as in the other ad paths.
            AdManager.instance.loadGenerateAd(activity)
        }

        override fun onAdFailed() {
            isRewardEarned = true
        }
    }
}

/**
 * Formats watch_ad_of_ with the watched count and the remote total, both as strings, in that
 * order.
 */
fun buildWatchAdText(activity: Activity): String {
    val rvCount = getRvCountArtwork()
    ArtworkRewardCounter.resetDailyRewardCount()
    return activity.getString(
        R.string.watch_ad_of_,
        MMKV.defaultMMKV().decodeInt("pref_artwork_watched_rv_count").toString(),
        rvCount.toString()
    )
}

/**
 * Unlike the other ad paths, postCallBack runs before the ad is shown, so the action goes ahead
 * however the ad ends; the close only decides whether saveLastRequestInfo runs.
 */
fun runGenerateWithAd(
    activity: Activity,
    postCallBack: () -> Unit
) {
    var isRewardEarned = false
    postCallBack.invoke()
    val adManager = AdManager.instance
    adManager.moduleAdManager?.showRewardedAd(
        activity,
        AdConfigs.moduleAdConfig(activity, ModuleType.MODULE_GENERATE).adPlacement
    )
    adManager.adCloseListener = object : AdManager.AdCloseListener {
        override fun onAdClosed() {
            // Here the reload comes before the save.
            AdManager.instance.loadGenerateAd(activity)
            if (isRewardEarned) {
                saveLastRequestInfo()
            }
        }

        override fun onAdFailed() {
            isRewardEarned = true
        }
    }
}

/**
 * 无限额模块入口：检查奖励广告 -> Pro弹窗，带降级策略
 */
fun gateGenerateWithAd(activity: Activity, postCallBack: () -> Unit) {
    // A ready rewarded ad goes straight to runGenerateWithAd. Otherwise both ad loads are
    // requested and the no-ads popup offers Pro or a retry; the retry checks readiness again at
    // click time, dismissing and running only if an ad has loaded meanwhile, else it requests
    // another load and shows a toast while the popup stays open.
    val adManager = AdManager.instance
    val moduleManager = adManager.moduleAdManager

    if (moduleManager?.isRewardAdReady() == true) {
        runGenerateWithAd(activity, postCallBack)
    } else {
        moduleManager?.loadRewardedAd(AdConfigs.moduleAdConfig(activity, ModuleType.MODULE_GENERATE).adPlacement)
        adManager.loadGenerateAd(activity)
        // Captured by the two lambdas, which run only after showNoAdsPopup has returned and the
        // variable is set.
        var alertDialog: AlertDialog? = null
        alertDialog = showNoAdsPopup(
            activity,
            {
                AnalyticsLogger.logFirebaseEvent(null, "noads_popup_pro_click")
                alertDialog?.dismiss()
                // Always opens billing with the fixed route "SwitchPro", not a caller-supplied
                // source.
                startBilling(activity, "SwitchPro")
            },
            {
                AnalyticsLogger.logFirebaseEvent(null, "noads_popup_try_click")
                val m = AdManager.instance.moduleAdManager
                if (m?.isRewardAdReady() == true) {
                    alertDialog?.dismiss()
                    runGenerateWithAd(activity, postCallBack)
                } else {
                    m?.loadRewardedAd(AdConfigs.moduleAdConfig(activity, ModuleType.MODULE_GENERATE).adPlacement)
                    showShortToast(activity, activity.getString(R.string.no_ad_show_toast))
                }
            }
        )
    }
}

/**
 * 有限额模块入口：检查额度/奖励广告 -> Pro弹窗，带降级策略
 */
fun gateFeature(
    activity: BannerAdActivity<*>,
    source: String?,
    from: Int?,
    postCallBack: () -> Unit
) {
    // Subscribers skip every limit and ad check.
    if (hasActiveSubscription(ProductDetailsHelper)) {
        postCallBack.invoke()
        return
    }

    // Under the daily limit the flow goes through the filter ad gate, which forwards from to
    // billing if the user picks Pro there.
    if (!GenerateLimiter.isDailyLimitReached()) {
        gateFilterWithAd(activity, postCallBack, from)
    } else {
        // At the limit, isLimitJustReached picks between one unlimited dialog followed by
        // recordGenerate, and billing with source; postCallBack never runs on this branch.
        if (GenerateLimiter.isLimitJustReached()) {
            var dialog: AlertDialog? = null
            // The dialog's callback only dismisses it.
            dialog = showUnlimitedDialog(activity) { dialog?.dismiss() }
            GenerateLimiter.recordGenerate()
        } else {
            startBilling(activity, source)
        }
    }
}

/**
 * 需要水印移除
 */
fun showWatermarkAdThenRun(activity: Activity, postCallBack: () -> Unit) {
    // The same reward gate as showAdThenGenerate, using the MODULE_WATERMARK placement.
    var isRewardEarned = false
    val adManager = AdManager.instance
    adManager.moduleAdManager?.showRewardedAd(
        activity,
        AdConfigs.moduleAdConfig(activity, ModuleType.MODULE_WATERMARK).adPlacement
    )
    adManager.adCloseListener = object : AdManager.AdCloseListener {
        override fun onAdClosed() {
            if (BaseApplication.getInstance().isForeground && isRewardEarned) {
                postCallBack.invoke()
            }
            AdManager.instance.loadGenerateAd(activity)
        }

        override fun onAdFailed() {
            isRewardEarned = true
        }
    }
}

/**
 * 无限额value入口：检查奖励广告 -> Pro弹窗，带降级策略
 */
fun gateFilterWithAd(activity: Activity, postCallBack: () -> Unit, from: Int?) {
    // Same structure as gateGenerateWithAd, but with the MODULE_FILTER placement and
    // showRewardAdForModule, so postCallBack waits for the ad to close; Pro opens
    // startBillingActivity with from and showRv true.
    val adManager = AdManager.instance
    val moduleManager = adManager.moduleAdManager

    if (moduleManager?.isRewardAdReady() == true) {
        showRewardAdForModule(activity, ModuleType.MODULE_FILTER, postCallBack)
    } else {
        moduleManager?.loadRewardedAd(AdConfigs.moduleAdConfig(activity, ModuleType.MODULE_FILTER).adPlacement)
        adManager.loadGenerateAd(activity)
        var alertDialog: AlertDialog? = null
        alertDialog = showNoAdsPopup(
            activity,
            {
                AnalyticsLogger.logFirebaseEvent(null, "noads_popup_pro_click")
                alertDialog?.dismiss()
                // showRv true is sent as PARAM_NEED_TRY_TO_SHOW_RV with from alongside it.
                startBillingActivity(activity, "SwitchPro", from, true)
            },
            {
                AnalyticsLogger.logFirebaseEvent(null, "noads_popup_try_click")
                val m = AdManager.instance.moduleAdManager
                if (m?.isRewardAdReady() == true) {
                    alertDialog?.dismiss()
                    showRewardAdForModule(activity, ModuleType.MODULE_FILTER, postCallBack)
                } else {
                    m?.loadRewardedAd(AdConfigs.moduleAdConfig(activity, ModuleType.MODULE_FILTER).adPlacement)
                    showShortToast(activity, activity.getString(R.string.no_ad_show_toast))
                }
            }
        )
    }
}

/**
 * 有限额模块入口：检查额度/奖励广告 -> Pro弹窗，带降级策略
 */
fun gateSwap(
    activity: BaseBindingActivity<*>,
    source: String?,
    from: Int?,
    postCallBack: () -> Unit
) {
    // 付费用户直接执行
    if (hasActiveSubscription(ProductDetailsHelper)) {
        postCallBack.invoke()
        return
    }

    // 没达到每日上限，检查奖励广告
    if (!SwapLimiter.isSwapLimitReached()) {
        // Under the swap limit the flow mirrors gateFilterWithAd with the MODULE_SWAP placement,
        // swap_* analytics events and the no-ads dialog built inline.
        val adManager = AdManager.instance
        val moduleManager = adManager.moduleAdManager

        if (moduleManager?.isRewardAdReady() == true) {
            showAdThenGenerate(activity, ModuleType.MODULE_SWAP, postCallBack)
        } else {
            moduleManager?.loadRewardedAd(AdConfigs.moduleAdConfig(activity, ModuleType.MODULE_SWAP).adPlacement)
            adManager.loadGenerateAd(activity)
            var alertDialog: AlertDialog? = null
            AnalyticsLogger.logFirebaseEvent(null, "swap_noads_popup_show")
            alertDialog = buildCommonDialog(
                activity,
                R.drawable.img_popup_noads,
                R.string.no_ads_to_show,
                R.string.try_pro_to,
                R.string.switch_to_pro,
                null,
                R.string.try_again,
                null,
                null,
                isCanceledOnTouchOutside = true,
                isCancelable = true,
                buttonCallback = {
                    AnalyticsLogger.logFirebaseEvent(null, "swap_noads_popup_click")
                    alertDialog?.dismiss()
                    startBillingActivity(activity, "SwitchPro", from, true)
                },
                bottomCallback = {
                    AnalyticsLogger.logFirebaseEvent(null, "swap_noads_reward_click")
                    val m = AdManager.instance.moduleAdManager
                    if (m?.isRewardAdReady() == true) {
                        alertDialog?.dismiss()
                        showAdThenGenerate(activity, ModuleType.MODULE_SWAP, postCallBack)
                    } else {
                        m?.loadRewardedAd(AdConfigs.moduleAdConfig(activity, ModuleType.MODULE_SWAP).adPlacement)
                        showShortToast(activity, activity.getString(R.string.no_ad_show_toast))
                    }
                }
            )
        }
    } else {
        // 已用次数正好等于上限时弹 Unlimited dialog
        val maxUsage = SwapLimiter.getSwapLimit()
        // The unlimited dialog shows only when the limit is neither -1 nor 0 and the stored
        // "swap_key_count" equals it exactly: limit 5 with count 5 shows it; a count of 6 goes
        // straight to billing.
        val shouldShow = maxUsage != -1 && maxUsage != 0 &&
            MMKV.defaultMMKV().decodeInt("swap_key_count") == maxUsage

        if (shouldShow) {
            var unlimitedDialog: AlertDialog? = null
            AnalyticsLogger.logFirebaseEvent(null, "swap_unlimited_popup_show")
            // Not cancellable; its button only dismisses, and recordSwap is called right after it
            // is shown.
            unlimitedDialog = buildCommonDialog(
                context = activity,
                topImage = R.drawable.img_popup_unlimited,
                title = R.string.unlimited_creation,
                description = R.string.you_ve_reached,
                positiveText = R.string.remove_limits,
                isCanceledOnTouchOutside = false,
                isCancelable = false,
                buttonCallback = { unlimitedDialog?.dismiss() }
            )
            // 增加计数
            SwapLimiter.recordSwap()
        } else {
            // 不弹 Limit dialog，直接去支付
            startBilling(activity, source)
        }
    }
}

/**
 * 显示模块激励广告，看完后执行回调
 */
fun showAdThenGenerate(activity: Activity, moduleType: ModuleType, gotoGenerate: () -> Unit) {
    // Same body as showRewardAdForModule: gotoGenerate runs on close only in the foreground with
    // the flag set, and the generate ad is reloaded every time.
    var isRewardEarned = false
    val adManager = AdManager.instance
    adManager.moduleAdManager?.showRewardedAd(
        activity,
        AdConfigs.moduleAdConfig(activity, moduleType).adPlacement
    )
    adManager.adCloseListener = object : AdManager.AdCloseListener {
        override fun onAdClosed() {
            if (BaseApplication.getInstance().isForeground && isRewardEarned) {
                gotoGenerate.invoke()
            }
            AdManager.instance.loadGenerateAd(activity)
        }

        override fun onAdFailed() {
            isRewardEarned = true
        }
    }
}

fun startBilling(activity: Activity, source: String?) {
    // source must not be null: !! throws NullPointerException otherwise, e.g. from
    // showWatermarkRemovePopup with a null proSubscribeRoute. Billing opens with the default from
    // and showRv.
    startBillingActivity(activity, source!!)
}

/** The same, as callers on an activity write it: `activity.startBilling(source)`. */
@JvmName("startBillingOn")
fun Activity.startBilling(source: String?) = startBilling(this, source)

fun startBillingActivity(
    activity: Activity,
    subscribeRoute: String,
    from: Int? = -1,
    showRv: Boolean? = false
) {
    // Starts BillingActivity through the logging wrapper at the end of this file, with extras
    // SUBSCRIBE_ROUTE, PARAM_NEED_TRY_TO_SHOW_RV and PARAM_NEED_TRY_TO_SHOW_RV_FROM.
    safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(activity, Intent(activity, BillingActivity::class.java).apply {
        putExtra("SUBSCRIBE_ROUTE", subscribeRoute)
        putExtra("PARAM_NEED_TRY_TO_SHOW_RV", showRv)
        putExtra("PARAM_NEED_TRY_TO_SHOW_RV_FROM", from)
    })
}

fun logRevenue(price: Double) {
    // Sends total_revenue with a Bundle holding the price as value and a fixed USD currency, a
    // string map of the same price, and the raw price; 4.99 gives value 4.99 and revenue "4.99".
    val params = Bundle().apply {
        putDouble("value", price)
        putString("currency", "USD")
    }
    AnalyticsLogger.logEvent(
        "total_revenue",
        params,
        linkedMapOf("revenue" to price.toString()),
        price
    )
}

/**
 * 按钮抖动后扫光的循环动画
 */
fun createShakeLightAnimator(activity: BaseBindingActivity<*>, btn: View, light: ImageView): AnimatorSet {
    // Shake keyframes in pixels: 25 right and left, then 15 and 6 each way, settling at 0, over
    // 1000 ms after a 200 ms delay.
    val shakeAnimator = ObjectAnimator.ofFloat(btn, "translationX", 0f, 25f, -25f, 15f, -15f, 6f, -6f, 0f)
    shakeAnimator.duration = 1000L
    shakeAnimator.startDelay = 200L
    shakeAnimator.addListener(object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            // The light appears after the first shake ends and stays visible, since nothing here
            // hides it again.
            light.visibility = View.VISIBLE
        }
    })
    // A missing drawable counts as width 0.
    val flashWidth = AppCompatResources.getDrawable(activity, R.drawable.vip_btn_lightning)?.intrinsicWidth ?: 0
    // The sweep travels the button width plus the flash width so the flash clears the right edge;
    // btn.width is read now, so a button not yet laid out gives 0 and the flash moves only its own
    // width.
    val lightAnimator = ObjectAnimator.ofFloat(light, "translationX", 0f, (btn.width + flashWidth).toFloat())
    lightAnimator.duration = 1500L
    val animatorSet = AnimatorSet()
    // Restarting from its own end listener loops shake then sweep for as long as the set keeps
    // this listener.
    animatorSet.addListener(object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            animatorSet.start()
        }
    })
    animatorSet.playSequentially(shakeAnimator, lightAnimator)
    // Returned unstarted; the caller starts it.
    return animatorSet
}

/**
 * 生图入口
 */
fun gateCreateArtwork(activity: FragmentActivity, source: String?, isFreeSkip: Boolean? = false,
                                 showRewardDialog: ((Boolean) -> Unit)? = null, postCallBack: () -> Unit) {
    // An RV_count_Artwork of exactly 1 takes the plain ad gate through gateGenerateWithAd; any
    // other value uses the watched-count dialog in the else branch.
    if (getRvCountArtwork() == 1L) {
        if (hasActiveSubscription(ProductDetailsHelper)) {
            postCallBack.invoke()
        } else {
            if (!GenerateLimiter.isDailyLimitReached()) {
                // isFreeSkip true first offers watch-or-remove, and only its watch choice enters
                // the ad gate; Pro opens billing with "SwitchPro".
                if (isFreeSkip == true) {
                    var alertDialog: AlertDialog? = null
                    alertDialog = showWatchOrRemoveDialog(
                        activity,
                        {
                            alertDialog?.dismiss()
                            startBilling(activity, "SwitchPro")
                        },
                        {
                            alertDialog?.dismiss()
                            gateGenerateWithAd(activity, postCallBack)
                        }
                    )
                } else {
                    gateGenerateWithAd(activity, postCallBack)
                }
            } else {
                // Limit handling matches gateFeature: one unlimited dialog when just reached,
                // billing with source afterwards.
                if (GenerateLimiter.isLimitJustReached()) {
                    var dialog: AlertDialog? = null
                    dialog = showUnlimitedDialog(activity) { dialog?.dismiss() }
                    GenerateLimiter.recordGenerate()
                } else {
                    startBilling(activity, source)
                }
            }
        }
    } else {
        if (hasActiveSubscription(ProductDetailsHelper)) {
            postCallBack.invoke()
        } else {
            if (!GenerateLimiter.isDailyLimitReached()) {
                val rvCount = getRvCountArtwork()
                ArtworkRewardCounter.resetDailyRewardCount()
                // A stored count below the total opens the reward dialog, otherwise the action
                // runs at once: RV_count_Artwork 0 with nothing watched gives 0 < 0, false, so no
                // ad is asked for.
                if (MMKV.defaultMMKV().decodeInt("pref_artwork_watched_rv_count") < rvCount) {
                    var alertDialog: AlertDialog? = null
                    AnalyticsLogger.logFirebaseEvent(null, "CreateArtwork_popup_show")
                    // showRewardDialog receives false when the dialog opens and again on close,
                    // cancel or Pro; handleRewardedGenerate later passes true once enough ads are
                    // watched.
                    showRewardDialog?.invoke(false)

                    // The progress text is built once here; handleRewardedGenerate refreshes it
                    // after each counted ad.
                    val bottomText = buildWatchAdText(activity)
                    val watchCallback: () -> Unit = {
                        AnalyticsLogger.logFirebaseEvent(null, "CreateArtwork_popup_newuser_click")
                        val m = AdManager.instance.moduleAdManager
                        if (m == null || !m.isRewardAdReady()) {
                            showShortToast(
                                activity,
                                activity.getString(R.string.no_ad_show_toast)
                            )
                        } else {
                            // Passes the dialog to dismiss or update, showRewardDialog as
                            // onGenerateFromAd, and postCallBack as watchAdForCallBack, which
                            // fires when exactly one ad remains.
                            handleRewardedGenerate(
                                activity,
                                alertDialog,
                                showRewardDialog
                            ) {
                                postCallBack.invoke()
                            }
                        }
                    }
                    val proCallback: () -> Unit = {
                        AnalyticsLogger.logFirebaseEvent(null, "CreateArtwork_popup_pro_click")
                        showRewardDialog?.invoke(false)
                        alertDialog?.dismiss()
                        startBilling(activity, "SwitchPro")
                    }
                    val closeCallback: () -> Unit = {
                        showRewardDialog?.invoke(false)
                    }

                    // Built inline: beyond the common_dialog fields it fills dialogBtnBottomTv and
                    // runs a light sweep, which buildCommonDialog does not.
                    val dialogView = LayoutInflater.from(activity).inflate(R.layout.common_dialog, null)
                    val dialogBinding = DialogButtonBinding.bind(dialogView)
                    val dialog = MaterialAlertDialogBuilder(activity)
                        .setView(dialogView)
                        .create()
                    dialog.window?.setBackgroundDrawableResource(R.color.transparent)
                    dialog.window?.setDimAmount(0.8f)
                    dialog.setCanceledOnTouchOutside(true)
                    dialog.setCancelable(true)

                    // 按钮上的扫光动画
                    val lightDistance = getScreenWidth() - dpToPx(64)
                    val lightDrawable = AppCompatResources.getDrawable(activity, R.drawable.vip_btn_lightning)
                    // The sweep spans the screen width less dpToPx(64), plus the flash width; if
                    // dpToPx(64) were 192 on a 1080 px screen, travel would be 888 px plus the
                    // flash width.
                    val lightAnimator = ObjectAnimator.ofFloat(
                        dialogBinding.ivLight,
                        "translationX",
                        0f,
                        (lightDistance + (lightDrawable?.intrinsicWidth ?: 0)).toFloat()
                    )
                    dialogBinding.ivLight.visibility = View.VISIBLE
                    lightAnimator.startDelay = 200L
                    lightAnimator.duration = 1000L
                    // The end listener is added after start and still receives this run's end;
                    // each end restarts the animator, repeating the 200 ms delay and 1000 ms
                    // sweep.
                    lightAnimator.start()
                    lightAnimator.addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            lightAnimator.start()
                        }
                    })

                    dialogBinding.dialogTitleText.text = activity.getString(R.string.create_avatars)
                    dialogBinding.dialogDescText.text =
                        activity.getString(R.string.watch_an_ad_or_switch_to_pro_to_artworks)
                    dialogBinding.dialogButtonText.text = activity.getString(R.string.create_avatars)
                    dialogBinding.dialogBtnBottomTv.text = bottomText
                    dialogBinding.dialogBtnBottomTv.isVisible = true
                    // No top image, the ad icon on the main button, and a bottom link to Pro.
                    dialogBinding.dialogTopImage.isVisible = false
                    dialogBinding.btnIcon.isVisible = true
                    dialogBinding.btnIcon.setImageResource(R.drawable.ic_home_ad)
                    dialogBinding.dialogBottomTv.text = activity.getString(R.string.switch_to_pro)
                    dialogBinding.dialogBottomTv.isVisible = true

                    // Close calls dismiss, which does not fire the cancel listener, so
                    // closeCallback covers this path while the cancel listener covers back press
                    // and outside touch.
                    dialogBinding.dialogCloseImg.setOnClickAction {
                        closeCallback.invoke()
                        dialog.dismiss()
                    }
                    dialogBinding.dialogBtnView.setOnClickAction {
                        watchCallback.invoke()
                    }
                    dialogBinding.dialogBottomTv.setOnClickAction {
                        proCallback.invoke()
                    }
                    dialog.show()
                    // Assigned after show; the click handlers read alertDialog only when clicked,
                    // by which time it holds this dialog.
                    alertDialog = dialog

                    dialog.setOnCancelListener {
                        showRewardDialog?.invoke(false)
                    }
                } else {
                    postCallBack.invoke()
                }
            } else {
                if (GenerateLimiter.isLimitJustReached()) {
                    var dialog: AlertDialog? = null
                    dialog = showUnlimitedDialog(activity) {
                        dialog?.dismiss()
                    }
                    GenerateLimiter.recordGenerate()
                } else {
                    startBilling(activity, source)
                }
            }
        }
    }
}

fun openMundoTool(context: Context, mundoBean: MundoBean, needPostCode: Boolean = false) {
    // The style id is parsed as an Int: a non-numeric or non-positive id such as "abc" or "0"
    // posts UpdateTabEvent for the tool type, while "12" fetches data for that style.
    val styId = mundoBean.styleId
    val styleIntId = styId.toIntOrNull()
    // Tool types other than SWAP and AI_FILTER match no branch, so nothing happens.
    when (mundoBean.toolType) {
        MundoFunc.SWAP.value -> {
            if (styleIntId == null || styleIntId <= 0) {
                EventBus.getDefault().post(UpdateTabEvent(mundoBean.toolType))
            } else {
                val globalData = BaseApplication.globalViewModel(BaseApplication.getInstance())
                val callBack = RefacePatternClickAction(context, needPostCode)
                // Launched on the IO dispatcher in the global view model's scope; the result goes
                // to RefacePatternClickAction built from context and needPostCode.
                globalData.viewModelScope.launch(Dispatchers.IO) {
                    globalData.getSwapDataByStyleId(styId, callBack)
                }
            }
        }

        MundoFunc.AI_FILTER.value -> {
            if (styleIntId == null || styleIntId <= 0) {
                EventBus.getDefault().post(UpdateTabEvent(mundoBean.toolType))
            } else {
                val globalData = BaseApplication.globalViewModel(BaseApplication.getInstance())
                val callBack = FilterPatternClickAction(context, needPostCode)
                globalData.viewModelScope.launch(Dispatchers.IO) {
                    // Same as the swap branch, fetching filter data with FilterPatternClickAction
                    // as the receiver.
                    FilterDataByStyleIdCoroutine(globalData, styId, callBack).run()
                }
            }
        }
    }
}

fun startSwapFace(
    context: Context, styId: String, cateId: String, name: String?, is_more: Boolean,
    is_from_history: Boolean, is_from_hotspot: Boolean = false, callBack: (() -> Unit)? = null
) {
    val intent = Intent(context, SwapFaceActivity::class.java)
    intent.putExtra("face_sty_id", styId)
    intent.putExtra("face_cate_id", cateId)
    intent.putExtra("face_cate_name", name)
    intent.putExtra("is_more", is_more)
    // is_from_history is sent under the key "from_change".
    intent.putExtra("from_change", is_from_history)
    intent.putExtra("is_from_hotspot", is_from_hotspot)
    safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(context, intent)
    // callBack runs right after the start request returns, not once the screen has opened.
    callBack?.invoke()
}

fun startRefaceGenerate(
    context: BaseBindingActivity<*>, gender: Int, cateId: String?, name: String?,
    styleId: String?, isNewGuide: Boolean, is_from_hotspot: Boolean = false
) {
    // Offline, a toast is shown and nothing starts.
    if (!CountryCodeProvider.isNetworkAvailable(context)) {
        showShortToast(context, context.getString(R.string.no_internet_tips))
        return
    }

    val intent = Intent(context, RefaceGenerateActivity::class.java)
    // gender is sent under "from" and isNewGuide under "is_more".
    intent.putExtra("from", gender)
    intent.putExtra("face_cate_id", cateId)
    intent.putExtra("face_cate_name", name)
    intent.putExtra("face_sty_id", styleId)
    intent.putExtra("is_more", isNewGuide)
    intent.putExtra("is_from_hotspot", is_from_hotspot)
    safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(context, intent)
}

fun startGenerate(
    context: Context, gender: Int, prompt: String?, proportion: String?,
    style: String?, styleDisplay: String?, uuidForMMKV: String?, filePath: String?,
    applySpan: ((Spannable?) -> Unit)
) {
    // Without network, neither the blacklist check nor the start happens.
    if (!CountryCodeProvider.isNetworkAvailable(context)) {
        showShortToast(context, context.getString(R.string.no_internet_tips))
        return
    }
    var hasBlackList = false
    // A null prompt skips the blacklist check, and GenerateActivity starts with a null prompt.
    prompt?.let {
        val blackList = context.resources.getStringArray(R.array.black_list)

        val result = SpannableStringBuilder(prompt)

        for (str in blackList) {

            // quote makes each entry literal and \b demands word boundaries, case-insensitively:
            // "cat" matches "Cat" in "a Cat." but not inside "concat"; an entry that begins or
            // ends with a non-word character matches only where a word character sits next to it.
            val quoted: String = Pattern.quote(str)
            val findStr = "\\b$quoted\\b"

            val pattern = Regex(findStr, RegexOption.IGNORE_CASE)

            pattern.findAll(prompt).forEach {
                val startIndex = it.range.first
                // range.last is inclusive, so adding 1 gives the exclusive end that setSpan
                // expects: "Cat" at 2..4 spans 2 to 5.
                val endIndex = it.range.last + 1
                // A new span object per match, since setting one span again would move it instead
                // of marking a second range.
                val foregroundColorSpan = ForegroundColorSpan(context.resources.getColor(R.color.high_light_color))
                result.setSpan(foregroundColorSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                hasBlackList = true
            }
        }
        // applySpan always receives a value once a prompt exists: the highlighted copy when
        // anything matched, null when nothing did.
        val highlighted = if (hasBlackList) result else null
        applySpan.invoke(highlighted)
        if (highlighted != null) {
            AnalyticsLogger.logFirebaseEvent(null, "blacklist_contain")
            // A match stops here with the keywords dialog, and GenerateActivity is not started.
            showMessageDialogDefault(context, R.string.some_keywords, R.string.ok)
            return
        }
    }

    val intent = Intent(context, GenerateActivity::class.java)
    intent.putExtra("from", gender)
    intent.putExtra("prompt", prompt)
    intent.putExtra("proportion", proportion)
    intent.putExtra("style", style)
    intent.putExtra("styleDisplay", styleDisplay)
    // uuidForMMKV is sent under the key "strength".
    intent.putExtra("strength", uuidForMMKV)
    intent.putExtra("filePath", filePath)
    safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(context, intent)
}

fun startResult(
    context: Context, prompt: String?, proportion: String?, style: String?, styleDisplay: String?,
    uuidForMMKV: String?, filePath: String?, imagePath: String?, resultId: String?, from: Int
) {
    val intent = Intent(context, ResultActivity::class.java)
    // NEW_TASK allows starting from a non-activity context; CLEAR_TOP finishes activities above an
    // existing ResultActivity in the task, so the result screen ends up on top.
    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
    intent.putExtra("prompt", prompt)
    intent.putExtra("proportion", proportion)
    intent.putExtra("style", style)
    intent.putExtra("styleDisplay", styleDisplay)
    intent.putExtra("strength", uuidForMMKV)
    intent.putExtra("filePath", filePath)
    // imagePath is sent as "url" and resultId as "requestId".
    intent.putExtra("url", imagePath)
    intent.putExtra("requestId", resultId)
    intent.putExtra("from", from)
    safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(context, intent)
}

fun startFilterResult(
    context: Context, proportion: String?, style: String?, cateId: String?,
    styleDisplay: String?, filePath: String?, imagePath: String?, from: String?,
    resultId: String?, fromHotSpot: Boolean?
) {
    val intent = Intent(context, FilterResultActivity::class.java)
    // Same flags as startResult; here from is a String and fromHotSpot may be null.
    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
    intent.putExtra("proportion", proportion)
    intent.putExtra("style", style)
    intent.putExtra("cateId", cateId)
    intent.putExtra("styleDisplay", styleDisplay)
    intent.putExtra("filePath", filePath)
    intent.putExtra("url", imagePath)
    intent.putExtra("from", from)
    intent.putExtra("requestId", resultId)
    intent.putExtra("is_from_hotspot", fromHotSpot)
    safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(context, intent)
}

fun startFaceRecognize(context: BannerAdActivity<*>, path: String, proportion: String) {
    val intent = Intent(context, FaceRecognizeActivity::class.java)
    // Keys image_path and img_proportion carry the picture and its proportion.
    intent.putExtra("image_path", path)
    intent.putExtra("img_proportion", proportion)
    safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(context, intent)
}

fun startFilterGenerate(
    context: BannerAdActivity<*>, proportion: String?, imgGender: Int, uuidForMMKV: String?,
    cateId: String?, styleName: String?, strength: String?, fromHot: Boolean
) {
    if (!CountryCodeProvider.isNetworkAvailable(context)) {
        showShortToast(context, context.getString(R.string.no_internet_tips))
        return
    }
    val intent = Intent(context, FilterGenerateActivity::class.java)
    // "from" is fixed at 5; uuidForMMKV goes under "style", styleName under "styleDisplay" and
    // strength under "filePath".
    intent.putExtra("from", 5)
    intent.putExtra("proportion", proportion)
    intent.putExtra("selected_gender", imgGender)
    intent.putExtra("style", uuidForMMKV)
    intent.putExtra("cateId", cateId)
    intent.putExtra("styleDisplay", styleName)
    intent.putExtra("filePath", strength)
    intent.putExtra("is_from_hotspot", fromHot)
    safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(context, intent)
}

fun startFilterDetail(
    context: Context, styleId: String?, cateId: String?, styleName: String?, fromHot: Boolean
) {
    // Keys use the filter_ prefix, apart from is_from_hotspot.
    val intentNext = Intent(context, FilterDetailActivity::class.java)
    intentNext.putExtra("filter_sty_id", styleId)
    intentNext.putExtra("filter_cate_id", cateId)
    intentNext.putExtra("filter_sty_display", styleName)
    intentNext.putExtra("is_from_hotspot", fromHot)
    safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(context, intentNext)
}

fun clearForegroundSpans(editable: Editable): SpannableStringBuilder {
    // The builder copies the text and its spans, so the editable keeps its own spans; only
    // ForegroundColorSpan is removed from the copy, such as the highlights startGenerate adds,
    // while other span types stay.
    val spannable = SpannableStringBuilder(editable)
    spannable.getSpans(0, spannable.length, ForegroundColorSpan::class.java).forEach {
        spannable.removeSpan(it)
    }
    return spannable
}

fun Context.isRtl(): Boolean {
    // Reads the configuration's layout direction, which follows the locale, not a view's own
    // direction.
    val currentLanguage = resources.configuration.layoutDirection
    return currentLanguage == View.LAYOUT_DIRECTION_RTL
}

fun getBitmapFromView(layout: ConstraintLayout): Bitmap? {
    // Turning the cache off discards the old bitmap, so buildDrawingCache draws current content;
    // the result belongs to the view's cache and is null when no cache can be built, for example
    // at zero size.
    layout.isDrawingCacheEnabled = false
    layout.isDrawingCacheEnabled = true
    layout.buildDrawingCache()
    return layout.drawingCache
}

fun drawableToBitmap(drawable: Drawable): Bitmap {
    // A BitmapDrawable returns its own bitmap, shared with the drawable.
    if (drawable is BitmapDrawable) {
        return drawable.bitmap
    }
    // Other drawables are drawn at intrinsic size; a drawable without one, such as a ColorDrawable
    // reporting -1, makes createBitmap throw.
    val bitmap = Bitmap.createBitmap(
        drawable.intrinsicWidth,
        drawable.intrinsicHeight,
        Bitmap.Config.ARGB_8888
    )
    val canvas = Canvas(bitmap)
    // Bounds are set to the whole canvas, which changes the drawable's own bounds.
    drawable.setBounds(0, 0, canvas.width, canvas.height)
    drawable.draw(canvas)
    return bitmap
}

fun saveDrawableToFile(context: Context, drawable: Drawable, outputFile: File): File? {
    // Overwrites outputFile with PNG data, where quality 100 has no effect because PNG is
    // lossless. Any exception, including one from drawableToBitmap, is printed and yields null;
    // success returns the same File.
    return try {
        val bitmap = drawableToBitmap(drawable)
        val stream = FileOutputStream(outputFile)
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
        stream.flush()
        stream.close()
        outputFile
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

fun showFeedbackDialog(
    context: BaseBindingActivity<*>,
    type: String?,
    url: String?,
    id: String?,
    fromPage: String?,
    fromLabel: String?,
    callBack: (() -> Unit)?
) {
    AnalyticsLogger.logFirebaseEvent(null, "feedback_popup_click")

    val dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_server_feedback, null)
    // Every required view is checked; lookups whose result is not kept only make the function
    // throw when the view is missing.
    val etEmail = ViewBindings.findChildViewById<EditText>(dialogView, R.id.et_email)
        ?: throwMissingView(dialogView, R.id.et_email)
    val etIssues = ViewBindings.findChildViewById<EditText>(dialogView, R.id.et_issues)
        ?: throwMissingView(dialogView, R.id.et_issues)
    ViewBindings.findChildViewById<ProgressBar>(dialogView, R.id.loading)
        ?: throwMissingView(dialogView, R.id.loading)
    val loadingLayout = ViewBindings.findChildViewById<ConstraintLayout>(dialogView, R.id.loading_layout)
        ?: throwMissingView(dialogView, R.id.loading_layout)
    ViewBindings.findChildViewById<TextView>(dialogView, R.id.star)
        ?: throwMissingView(dialogView, R.id.star)
    val submit = ViewBindings.findChildViewById<TextView>(dialogView, R.id.submit)
        ?: throwMissingView(dialogView, R.id.submit)
    // This title id comes from another package's R class.
    ViewBindings.findChildViewById<TextView>(dialogView, com.bytedance.R.id.title)
        ?: throwMissingView(dialogView, com.bytedance.R.id.title)
    ViewBindings.findChildViewById<TextView>(dialogView, R.id.tv_des1)
        ?: throwMissingView(dialogView, R.id.tv_des1)
    ViewBindings.findChildViewById<TextView>(dialogView, R.id.tv_des2)
        ?: throwMissingView(dialogView, R.id.tv_des2)
    val typeRv = ViewBindings.findChildViewById<RecyclerView>(dialogView, R.id.type_rv)
        ?: throwMissingView(dialogView, R.id.type_rv)
    ViewBindings.findChildViewById<TextView>(dialogView, R.id.you_email)
        ?: throwMissingView(dialogView, R.id.you_email)

    // The root must be a ConstraintLayout or the cast throws.
    val root = dialogView as ConstraintLayout
    // Only the six views used below go into EditDualBinding.
    val dialogBinding = EditDualBinding(root, etEmail, etIssues, loadingLayout, submit, typeRv)

    val alertDialog = MaterialAlertDialogBuilder(context)
        .setView(dialogView)
        .create()
    alertDialog.window?.setBackgroundDrawableResource(R.color.transparent)
    alertDialog.window?.setDimAmount(0.8f)
    // Width is screen width less dpToPx(32), set on the window attributes before show.
    alertDialog.window?.attributes?.width = getScreenWidth() - dpToPx(32)

    dialogBinding.etIssues.imeOptions = EditorInfo.IME_ACTION_DONE
    // setRawInputType changes the keyboard's input type without touching the view's line settings,
    // so the text can wrap while the keyboard offers Done.
    dialogBinding.etIssues.setRawInputType(InputType.TYPE_CLASS_TEXT)

    // Tapping the background clears focus from both fields and hides the keyboard.
    root.setOnClickAction {
        dialogBinding.etEmail.clearFocus()
        dialogBinding.etIssues.clearFocus()
        hideKeyEvent(dialogBinding.etEmail, dialogBinding.etIssues)
    }

    // 监听输入框内容变化
    dialogBinding.etIssues.addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // The submit button is dimmed (alpha 0.5) while the issue text is empty;
            // FeedbackSubmitClickListener ignores clicks at that alpha.
            val isEnabled = dialogBinding.etIssues.text.isNotEmpty()
            dialogBinding.submit.alpha = if (isEnabled) 1f else 0.5f
        }

        override fun afterTextChanged(s: Editable?) {
        }
    })

    // 初始化类型选择列表
    val flexboxLayoutManager = FlexboxLayoutManager(context)
    // A row flex with start alignment lets type chips wrap onto new lines.
    flexboxLayoutManager.flexDirection = FlexDirection.ROW
    flexboxLayoutManager.justifyContent = JustifyContent.FLEX_START
    dialogBinding.typeRv.layoutManager = flexboxLayoutManager

    // 初始化适配器并加载数据
    val dataList = context.resources.getStringArray(R.array.reportArtworkArray)
    // Choosing a type clicks submit in code, going through the same listener as a tap.
    val adapter = FeedbackTypeAdapter {
        dialogBinding.submit.performClick()
    }
    // Each string of reportArtworkArray becomes one selectable type.
    adapter.submitList(dataList.toList())
    dialogBinding.typeRv.adapter = adapter

    // 提交按钮点击事件
    dialogBinding.submit.setOnClickAction(
        FeedbackSubmitClickListener(dialogBinding, context, adapter, url, type.orEmpty(), id.orEmpty(), fromPage, fromLabel.orEmpty(), { callBack?.invoke() }, alertDialog)
    )

    // Shown after every listener is attached; the submit listener above gets type, id and
    // fromLabel as empty strings when null, url and fromPage as they are, and the dialog itself.
    alertDialog.show()
}

/**
 * False when the key was never written.
 */
fun shouldShowCreationGuide(): Boolean =
    MMKV.defaultMMKV().decodeBool("pref_should_show_creation_guide", false)

fun setShouldOpenCameraSetting(value: Boolean) {
    // encode overwrites any earlier value under this key.
    MMKV.defaultMMKV().encode("pref_should_open_camera_setting", value)
}

fun setShouldOpenStorageSetting(value: Boolean) {
    MMKV.defaultMMKV().encode("pref_should_open_storage_setting", value)
}

/**
 * Serializes the shared artwork bean to JSON under pref_last_request_info, then resets it; if
 * serializing or storing throws, the reset is skipped and the stored value is left unchanged.
 */
fun saveLastRequestInfo() {
    try {
        val gson = Gson()
        val jsonStr = gson.toJson(SharedArtworkBean.artworkBean)
        MMKV.defaultMMKV().encode("pref_last_request_info", jsonStr)
        SharedArtworkBean.reset()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun uploadTokenIfNeeded(context: BaseApplication, token: String) {
    // A token equal to the one stored under pref_upload_success_token is skipped; an empty token
    // never uploads, nor does any token while isUploading is true.
    if (token != MMKV.defaultMMKV().decodeString("pref_upload_success_token", "")) {
        val viewModel = BaseApplication.globalViewModel(context)
        if (token.isNotEmpty() && !viewModel.isUploading) {
            // The flag is set before launching, so repeat calls do not start a second upload;
            // the upload clears it when it ends.
            viewModel.isUploading = true
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                DeviceIdUploader(token, viewModel).upload()
            }
        }
    }
}

fun getRvCountArtwork(): Long {
    // Read as a Long; callers compare it with the stored Int count.
    return RemoteConfigManager.getInstance().getLong("RV_count_Artwork")
}

fun styleBorderViews(
    activity: BillingActivity,
    selected: GradientBorderView,
    allItems: ArrayList<GradientBorderView>
) {
    // The selected item gets a 2 dp border filled with mask_green and both gradient ends in
    // text_selected_color.
    val purpleWidth = dpToPx(2).toFloat()
    val purpleColor = activity.resources.getColor(R.color.mask_green)
    val grayColor = activity.resources.getColor(R.color.product_item_bg)
    val textSelectedColor = activity.resources.getColor(R.color.text_selected_color)

    // 设置选中状态
    selected.apply {
        borderWidth = purpleWidth
        borderSolidColor = purpleColor
        borderColorStart = textSelectedColor
        borderColorEnd = textSelectedColor
        invalidate()
    }

    // 重置其他状态
    allItems.forEach { item ->
        if (item === selected) return@forEach
        item.apply {
            // Every other item loses its border and takes product_item_bg for fill and both
            // gradient ends; invalidate redraws each item.
            borderWidth = 0f
            borderSolidColor = grayColor
            borderColorStart = grayColor
            borderColorEnd = grayColor
            invalidate()
        }
    }
}

fun safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(context: Context, intent: Intent?) {
    // Logs the call, ignores a null intent, otherwise starts from the given context; from a
    // non-activity context the intent needs FLAG_ACTIVITY_NEW_TASK, as startResult sets.
    Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
    if (intent == null) {
        return
    }
    context.startActivity(intent)
}

fun safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(activity: Activity, intent: Intent?) {
    // Activity form of the same wrapper, used by startBillingActivity.
    Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V")
    if (intent == null) {
        return
    }
    activity.startActivity(intent)
}
