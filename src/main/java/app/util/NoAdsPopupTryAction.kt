/*
 * Handles the retry click on the no-ads popup. When a rewarded ad is ready, it closes the popup
 * and shows the ad before running onResult. Otherwise it requests a watermark-placement rewarded
 * ad and shows a toast, leaving the popup open.
 */
package app.util

import ai.art.generator.paint.draw.photo.R
import ai.art.generator.paint.draw.photo.constants.ModuleType
import android.app.Activity
import android.app.Dialog
import app.ads.AdConfigs
import kotlin.jvm.internal.Ref

class NoAdsPopupTryAction(
    val dialogRef: Ref.ObjectRef<Dialog>,
    val activity: Activity,
    val onResult: () -> Unit
) : () -> Unit  {
    override fun invoke() {
        AnalyticsLogger.logFirebaseEvent(null, "noads_popup_try_click")
        val adManager = app.ads.AdManager.instance
        val adLoader = adManager.moduleAdManager
        // A missing module ad manager yields null, which is not equal to true and so counts as not
        // ready.
        val ready = adLoader?.isRewardAdReady() == true
        if (ready) {
            dialogRef.element?.dismiss()
            showWatermarkAdThenRun(activity, onResult)
        } else {
            // 兜底：触发预加载并提示
            adManager.moduleAdManager?.loadRewardedAd(
                AdConfigs.moduleAdConfig(activity, ModuleType.MODULE_WATERMARK).adPlacement
            )
            // 这里不关闭弹窗，给用户继续操作
            AppUtils.showShortToast(
                activity,
                activity.getString(R.string.no_ad_show_toast)
            )
        }
    }
}
