/*
 * Handles the ad option of the no-watermark popup, which is dismissed on both paths. If a rewarded
 * ad is ready, it is shown and onResult runs after it. Otherwise ad preloads start and a no-ads
 * popup opens, offering pro or a retry.
 */
package app.util

import ai.art.generator.paint.draw.photo.R
import ai.art.generator.paint.draw.photo.constants.ModuleType
import android.app.Activity
import android.app.Dialog
import app.ads.AdConfigs
import app.ui.base.BaseBindingActivity
import kotlin.jvm.internal.Ref

class NoWatermarkPopupAdClickAction(
    val dialogRef: Ref.ObjectRef<Dialog>,
    activity: BaseBindingActivity<*>,
    val onResult: () -> Unit
): () -> Unit {
    val activity: Activity = activity

    override fun invoke() {
        AnalyticsLogger.logFirebaseEvent(null, "Nowatermark_popup_ad_click")

        // Dismissed before the readiness check, so both branches leave the no-watermark popup
        // closed.
        dialogRef.element?.dismiss()
        val adManager = app.ads.AdManager.instance
        val adLoader = adManager.moduleAdManager
        val ready = adLoader?.isRewardAdReady() == true

        if (ready) {
            // 有广告即时展示
            showWatermarkAdThenRun(activity, onResult)
        } else {
            // 兜底：触发预加载并弹无广告提示
            adManager.moduleAdManager?.loadRewardedAd(
                AdConfigs.moduleAdConfig(activity, ModuleType.MODULE_WATERMARK).adPlacement
            )

            adManager.loadGenerateAd(activity)
            // The empty reference goes to both card callbacks before the dialog exists; the
            // assignment below fills it so either callback can dismiss the popup later.
            val popupDialogRef = Ref.ObjectRef<Dialog>()
            val proCardClickCallback = NoAdsPopupProAction(popupDialogRef, activity)
            // The retry card reuses the same onResult, so a later successful ad still runs it.
            val adCardClickCallback = NoAdsPopupTryAction(popupDialogRef, activity, onResult)
            AnalyticsLogger.logFirebaseEvent(null, "noads_popup_show")
            popupDialogRef.element = buildCommonDialog(
                context = activity,
                topImage = R.drawable.img_popup_noads,
                title = R.string.no_ads_to_show,
                description = R.string.try_pro_to,
                positiveText = R.string.switch_to_pro,
                bottomNote = R.string.try_again,
                buttonCallback = proCardClickCallback,
                bottomCallback = adCardClickCallback
            )
        }
    }
}
