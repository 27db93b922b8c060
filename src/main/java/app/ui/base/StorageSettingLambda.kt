/*
 * Starts the save flow for SwapResultActivity. When pref_should_open_storage_setting is true, it
 * opens the app's system details page through resultLauncher. Otherwise it requests
 * AppUtils.storagePermissions. StoragePermissionLambda handles the result and AcceptFlagLambda
 * handles a rejection.
 */
package app.ui.base

import ai.art.generator.paint.draw.photo.ui.activity.SwapResultActivity
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import app.util.AppUtils
import app.util.PermissionRequester
import com.tencent.mmkv.MMKV

class StorageSettingLambda(private val activity: SwapResultActivity) : () -> Unit {
    override fun invoke() {
        with(activity) {
            if (MMKV.defaultMMKV().decodeBool("pref_should_open_storage_setting", false)) {
                resultLauncher.launch(
                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                        data = Uri.fromParts("package", packageName, null)
                    }
                )
            } else {
                PermissionRequester.Factory.create(this).apply {
                    onResult = StoragePermissionLambda(this@with)
                    onRejected = AcceptFlagLambda
                }.requestPermissions(AppUtils.storagePermissions)
            }
        }
    }
}
