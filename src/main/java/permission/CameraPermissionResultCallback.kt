package permission

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

/**
 * Result callback of the avatar upload screen's activity-result launcher. The screen registers it
 * but never launches that launcher (it picks through startActivityForResult), so no result is used.
 */
class CameraPermissionResultCallback(private val activity: Activity) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
    }
}
