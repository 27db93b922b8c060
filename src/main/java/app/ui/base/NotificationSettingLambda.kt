/*
 * Enable-click handler for MainActivity's notification dialog. If pref_should_open_notice_setting
 * is true, it opens the app's system details page through notificationLauncher.
 * NoticeSettingLambda writes that flag after a rejection. Otherwise it requests POST_NOTIFICATIONS
 * through PermissionRequester. The dialog is dismissed in both cases.
 */
package app.ui.base

import ai.art.generator.paint.draw.photo.ui.activity.MainActivity
import android.Manifest
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.util.AnalyticsLogger
import app.util.PermissionRequester
import com.tencent.mmkv.MMKV

class NotificationSettingLambda(
    private val activity: MainActivity,
    private val dialog: AlertDialog
) : (View) -> Unit {
    override fun invoke(view: View) {
        AnalyticsLogger.logFirebaseEvent(null, "splash_notifi_enable_click")
        with(activity) {
            if (MMKV.defaultMMKV().decodeBool("pref_should_open_notice_setting", false)) {
                notificationLauncher.launch(
                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                        // A package: URI for this app makes the settings screen open on its own
                        // details page.
                        data = Uri.fromParts("package", packageName, null)
                    }
                )
            } else {
                PermissionRequester.Factory.create(this).apply {
                    onResult = NotificationPermissionLambda(this@with)
                    onRejected = NoticeSettingLambda
                }.requestPermission(Manifest.permission.POST_NOTIFICATIONS)
            }
        }

        dialog.dismiss()
    }
}
