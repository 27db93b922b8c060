/*
 * Logs the no-watermark pro click, dismisses the referenced dialog when it is set, and starts
 * billing with the caller-supplied product type rather than a fixed one.
 */
package app.util

import android.app.Activity
import android.app.Dialog
import app.ui.base.BaseBindingActivity
import kotlin.jvm.internal.Ref

class NoWatermarkPopupProAction(val dialogRef: Ref.ObjectRef<Dialog>, activity: BaseBindingActivity<*>, val productType: String): () -> Unit {
    val activity: Activity = activity

    override fun invoke() {
        AnalyticsLogger.logFirebaseEvent(null, "Nowatermark_popup_pro_click")
        dialogRef.element?.dismiss()
        startBilling(activity, productType)
    }
}
