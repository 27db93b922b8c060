/*
 * Logs the no-ads popup pro click, dismisses the referenced dialog if one was assigned, then
 * starts billing with the "SwitchPro" product.
 */
package app.util

import android.app.Activity
import android.app.Dialog
import kotlin.jvm.internal.Ref

class NoAdsPopupProAction(val dialogRef: Ref.ObjectRef<Dialog>, val activity: Activity): () -> Unit {
    override fun invoke() {
        AnalyticsLogger.logFirebaseEvent(null, "noads_popup_pro_click")
        dialogRef.element?.dismiss()
        startBilling(activity, "SwitchPro")
    }
}
