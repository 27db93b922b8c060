/*
 * Routes one activity result by kind to one of two screens. Kind 0 treats the target as the main
 * screen and logs an analytics event only if notification permission is now granted. Any other
 * kind treats the target as the result screen and reports its current storage access to it.
 */
package app.ui.base

import ai.art.generator.paint.draw.photo.ui.activity.MainActivity
import ai.art.generator.paint.draw.photo.ui.activity.ResultActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.util.AnalyticsLogger
import app.util.AppUtils

// kind selects the branch in callbacks that serve several sources
class ResultDispatcher(
    val target: Any,
    val kind: Int,
) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        when (kind) {
            0 -> {
                val activity = (target as MainActivity)
                val granted = AppUtils.hasNotificationPermission(activity)
                if (granted) {
                    // Nothing is logged when permission is still denied.
                    AnalyticsLogger.logFirebaseEvent(null, "splash_notifi_permission_get")
                }
            }

            else -> {
                val activity = target as ResultActivity
                val hasStorage = AppUtils.hasStorageAccess(activity)
                activity.onStoragePermissionResult(hasStorage, true)
            }
        }
    }
}
