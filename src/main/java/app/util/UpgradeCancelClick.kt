/*
 * A cancel handler for the upgrade dialog that always dismisses it. For a compulsory upgrade it
 * also finishes the host, so context must be an Activity or the cast throws.
 */
package app.util

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.update.UpgradeInfo

class UpgradeCancelClick(
    private val upgradeHelper: UpgradeInfo,
    private val context: Context,
    private val dialog: AlertDialog
) : (View) -> Unit {

    override fun invoke(v: View) {
        dialog.dismiss()
        if (upgradeHelper.isCompulsoryUpgrading) {
            (context as Activity).finish()
        }
    }
}
