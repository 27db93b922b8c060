/*
 * Handles acceptance of the storage prompt on the result screen. It logs the click, then either
 * opens the app's system settings page or requests the storage permissions, depending on a flag
 * stored in MMKV.
 */
package app.ui.base

import ai.art.generator.paint.draw.photo.ui.activity.ResultActivity
import android.content.Intent
import android.net.Uri
import app.util.AnalyticsLogger
import app.util.AppUtils
import app.util.PermissionRequester
import com.tencent.mmkv.MMKV

class StoragePermissionAction(private val activity: ResultActivity) : () -> Unit {
    override fun invoke() {
        AnalyticsLogger.logFirebaseEvent(analyticsLogParms = null, eventName = "storage_apply_yes_click")
        // When pref_should_open_storage_setting is true, the settings page is launched through the
        // activity's launcher; a missing key reads as false.
        if (MMKV.defaultMMKV().decodeBool(
                "pref_should_open_storage_setting",
                false
            )
        ) {
            AnalyticsLogger.logFirebaseEvent(analyticsLogParms = null, eventName = "storagepage_openset_show")
            val i = Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.fromParts("package", activity.packageName, null))
            activity.launcher.launch(i)
        } else {
            AnalyticsLogger.logFirebaseEvent(analyticsLogParms = null, eventName = "storagepage_grant_show")
            PermissionRequester.Factory.create(activity).apply {
                // The grant outcome is passed to onStoragePermissionResult with false as the
                // second argument.
                onResult = { granted: Boolean -> this@StoragePermissionAction.activity.onStoragePermissionResult(granted, false) }
                onRejected = AcceptFlagLambda
            }.requestPermissions(AppUtils.storagePermissions)
        }
    }
}
