/*
 * Pro button action for the swap no-ads popup: it logs the click, dismisses the referenced dialog
 * if set, and opens the billing screen with source "SwapSwitchPro", the optional position and a
 * true flag.
 */
package app.util

import android.app.Dialog
import app.ui.base.BaseBindingActivity
import kotlin.jvm.internal.Ref

class SwapProClickAction(
    private val dialogRef: Ref.ObjectRef<Dialog>,
    private val activity: BaseBindingActivity<*>,
    private val position: Int?
) : () -> Unit {

    override fun invoke() {
        AnalyticsLogger.logFirebaseEvent(null, "swap_noads_popup_pro_click")
        dialogRef.element?.dismiss()
        startBillingActivity(
            activity, "SwapSwitchPro",
            position, true
        )
    }
}
