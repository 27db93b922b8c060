/*
 * Unlimited-popup button action with the same flow as the remove-ads action: it logs its own
 * event, dismisses the referenced dialog and starts billing with "RemoveLimits".
 */
package app.util

import android.app.Dialog
import androidx.fragment.app.FragmentActivity
import kotlin.jvm.internal.Ref

class RemoveLimitsClickAction(
    private val dialogRef: Ref.ObjectRef<Dialog>,
    private val activity: FragmentActivity
) : () -> Unit {

    override fun invoke() {
        AnalyticsLogger.logFirebaseEvent(null, "unlimited_popup_remove_click")
        // The dialog is read from the reference at click time, so it can be assigned after this
        // action is created. A null dialog is skipped.
        dialogRef.element?.dismiss()
        startBilling(activity, "RemoveLimits")
    }
}
