/*
 * An upgrade handler that opens the Play Store link for this package with the "upgrade" tag. It
 * dismisses the dialog only when the upgrade is not compulsory, so a compulsory dialog stays
 * shown.
 */
package app.util

import android.content.Context
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.update.UpgradeInfo

class UpgradeClick(
    private val upgradeHelper: UpgradeInfo,
    private val context: Context,
    private val dialog: AlertDialog
) : (View) -> Unit {

    override fun invoke(v: View) {
        AppUtils.openUrl(context, AppUtils.buildPlayStoreLink(context.packageName, "upgrade"))
        if (!upgradeHelper.isCompulsoryUpgrading) {
            dialog.dismiss()
        }
    }
}
