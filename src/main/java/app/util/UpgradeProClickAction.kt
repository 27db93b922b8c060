/*
 * Handles the pro button on the create-artwork popup. It passes true to the optional callback,
 * logs the click, closes the popup held in the shared reference, then starts billing tagged
 * "Artworkpopup".
 */
package app.util

import android.app.Activity
import android.app.Dialog
import androidx.fragment.app.FragmentActivity
import kotlin.jvm.internal.Ref

class UpgradeProClickAction(
    val onConfirm: ((Boolean) -> Unit)?,
    val dialogRef: Ref.ObjectRef<Dialog?>,
    activity: FragmentActivity
) : Function0<Unit> {

    val activity: Activity = activity

    override fun invoke() {
        onConfirm?.invoke(true)
        AnalyticsLogger.logFirebaseEvent(null, "CreateArtwork_popup_pro_click")
        dialogRef.element?.dismiss()
        activity.startBilling("Artworkpopup")
    }
}
