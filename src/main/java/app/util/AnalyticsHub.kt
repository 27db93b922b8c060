/*
 * Handles the remove-limits popup click: it logs the click, closes the popup, then starts billing.
 */
package app.util

import android.app.Activity
import android.app.Dialog
import androidx.fragment.app.FragmentActivity
import kotlin.jvm.internal.Ref

class AnalyticsHub(
    val dialogRef: Ref.ObjectRef<Dialog?>,
    activity: FragmentActivity
) : Function0<Unit> {

    val activity: Activity = activity

    override fun invoke() {
        AnalyticsLogger.logFirebaseEvent(null, "unlimited_popup_remove_click")
        // The dialog is read when clicked, so it can be stored after construction; if it is null,
        // dismissal is skipped.
        dialogRef.element?.dismiss()
        activity.startBilling("RemoveLimits")
    }
}
