package app.util

import android.app.Activity
import android.app.Dialog
import app.analytics.Analytics
import app.ui.base.BaseActivity
import kotlin.jvm.internal.Ref

class NoWatermarkPopupProAction(val dialogRef: Ref.ObjectRef<Dialog>, activity: BaseActivity, val productType: String): () -> Unit {
    val activity: Activity = activity

    override fun invoke() {
        Analytics.logEvent(null, "Nowatermark_popup_pro_click")
        // The dialog is dismissed first, then billing opens for the given product type.
        dialogRef.element?.dismiss()
        DialogUtils.startBilling(activity, productType)
    }
}
