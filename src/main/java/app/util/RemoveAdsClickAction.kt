/*
 * Remove-ads button action for a popup: it logs the click, dismisses the dialog in the shared
 * reference if one is set, and starts billing with the source "RemoveAds".
 */
package app.util

import android.app.Dialog
import androidx.fragment.app.FragmentActivity
import kotlin.jvm.internal.Ref

class RemoveAdsClickAction(
    private val dialogRef: Ref.ObjectRef<Dialog>,
    private val activity: FragmentActivity
) : () -> Unit {

    override fun invoke() {
        AnalyticsLogger.logFirebaseEvent(null, "wr_popup_remove_click")
        dialogRef.element?.dismiss()
        startBilling(activity, "RemoveAds")
    }
}
