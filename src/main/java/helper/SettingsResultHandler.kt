package helper

import ai.art.generator.paint.draw.photo.ui.activity.AllAvatarActivity
import ai.art.generator.paint.draw.photo.ui.activity.AvatarGenerateActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import util.PermissionUtils
import util.isNotificationEnabled

/** Back from the settings page: the avatar list checks storage access again (and saves all if granted). */
class SettingsResultHandler(private val activity: AllAvatarActivity) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        activity.onStorageGranted(PermissionUtils.hasStoragePermission(), true)
    }
}

/** Back from the settings page: the avatar wait screen checks notifications again. */
class SettingsResultCallback(private val activity: AvatarGenerateActivity) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        activity.onNotificationPermissionResult(isNotificationEnabled(activity))
    }
}
