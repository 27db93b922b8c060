package app.util

import android.content.Context
import app.permission.OnGranted

/**
 * Callback shared by several listener interfaces; what the three captured values hold
 * depends on the callback that is invoked.
 */
class ConsentAndDebugCallback(
    val first: Any?,
    val second: Any?,
    val third: Any?
) : OnGranted {

    // Reports whether all requested permissions are granted now.
    override fun onGranted(granted: ArrayList<String>, denied: ArrayList<String>) {
        // The granted and denied lists are ignored; all permissions are checked again, so the
        // result reflects the state when this callback runs.
        val result = first as Context
        @Suppress("UNCHECKED_CAST")
        val permissions = second as List<String>
        val requester = third as PermissionRequester
        val aBoolean = AppUtils.hasAllPermissions(result, permissions)
        requester.onResult?.invoke(aBoolean)
    }
}
