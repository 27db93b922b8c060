/*
 * Handles a yes click on the storage prompt. It logs the click, then opens the app's system
 * settings page or requests storage permissions at runtime, depending on a persisted MMKV flag.
 */
package app.filter

import ai.art.generator.paint.draw.photo.ui.activity.filter.FilterResultActivity
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import app.util.AnalyticsLogger
import app.util.AppUtils
import app.util.PermissionRequester
import com.tencent.mmkv.MMKV

internal class StoragePermissionAction(private val activity: FilterResultActivity) : () -> Unit {
    override fun invoke() {
        AnalyticsLogger.logFirebaseEvent(null, "storage_apply_yes_click")
        // MediaAccessEnabler, attached as onRejected below, calls
        // setShouldOpenStorageSetting(true). The flag defaults to false, so the first click asks
        // at runtime.
        val shouldOpenSetting = MMKV.defaultMMKV().decodeBool("pref_should_open_storage_setting", false)
        if (shouldOpenSetting) {
            AnalyticsLogger.logFirebaseEvent(null, "storagepage_openset_show")
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            intent.setData(Uri.fromParts("package", activity.packageName, null))
            // An ActivityResultLauncher gives the activity a result callback when the user comes
            // back from settings.
            activity.resultLauncher.launch(intent)
        } else {
            AnalyticsLogger.logFirebaseEvent(null, "storagepage_grant_show")
            val newPermissionRequester = PermissionRequester.Factory.create(activity)
            newPermissionRequester.onResult = { granted: Boolean ->
                activity.onStorageResult(granted, false)
            }
            newPermissionRequester.onRejected = MediaAccessEnabler
            newPermissionRequester.requestPermissions(AppUtils.storagePermissions)
        }
    }
}
