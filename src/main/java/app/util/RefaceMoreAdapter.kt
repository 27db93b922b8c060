/*
 * Handles the rate-us "no" button: it logs the refusal, then dismisses the dialog given at
 * construction.
 */
package app.util

import android.view.View
import androidx.appcompat.app.AlertDialog

class RefaceMoreAdapter(val dialog: AlertDialog) : Function1<View, Unit> {
    override fun invoke(view: View) {
        AnalyticsLogger.logFirebaseEvent(null, "rateus_dialog_no_clickk")
        dialog.dismiss()
    }
}
