/*
 * When the popup's remove action runs, it logs a Firebase click event, dismisses the dialog held
 * in the ref if one is set, and opens billing tagged "SwapRemoveLimits".
 */
package app.util

import android.app.Dialog
import app.ui.base.BaseBindingActivity
import kotlin.jvm.internal.Ref

class SwapPopupRemoveAction(
    private val dialogRef: Ref.ObjectRef<Dialog>,
    private val activity: BaseBindingActivity<*>
) : Function0<Unit> {

    override fun invoke() {
        AnalyticsLogger.logFirebaseEvent(null, "swap_unlimited_popup_remove_click")
        dialogRef.element?.dismiss()
        startBilling(
            activity,
            "SwapRemoveLimits"
        )
    }
}
