package app.util

import ai.art.generator.paint.draw.photo.R
import ai.art.generator.paint.draw.photo.constants.ModuleType
import android.app.Activity
import android.app.Dialog
import app.ads.AdConfigs
import app.analytics.Analytics
import app.ui.base.BaseActivity
import kotlin.jvm.internal.Ref

class SwapNoAdsTryAction(
    val dialogRef: Ref.ObjectRef<Dialog>,
    activity: BaseActivity,
    val onResult: () -> Unit
) : () -> Unit {
    val activity: Activity = activity

    override fun invoke() {
        Analytics.logEvent(null, "swap_noads_popup_try_click")
        val adManager = Analytics.adManager
        val adLoader = adManager.moduleAdLoader
        // A missing loader counts as not ready.
        val ready = adLoader?.isAvailable() == true
        if (ready) {
            // The dialog closes only when an ad can be shown; otherwise it stays open for another
            // try.
            dialogRef.element?.dismiss()
            DialogUtils.showAdThenGenerate(activity, ModuleType.MODULE_SWAP, onResult)
        } else {
            // 兜底：触发预加载并提示
            adManager.moduleAdLoader?.loadAd(
                AdConfigs.moduleAdConfig(activity, ModuleType.MODULE_SWAP).adUnitId
            )
            // 这里不关闭弹窗，给用户继续操作
            AppUtils.showShortToast(
                activity,
                activity.getString(R.string.no_ad_show_toast)
            )
        }
    }
}
