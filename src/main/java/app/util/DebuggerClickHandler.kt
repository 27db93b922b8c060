/*
 * Implements the permission callback by re-checking the single permission name held in second and
 * passing the boolean to the requester held in third.
 */
package app.util

import android.content.Context
import app.permission.OnGranted

class DebuggerClickHandler(
    val context: Context,
    val second: Any?,
    val third: Any?
) : OnGranted {

    // Reports whether the requested permission is granted now.
    override fun onGranted(
        permissions: ArrayList<String>,
        deniedPermissions: ArrayList<String>
    ) {
        // Both casts throw if the slots hold other types; the incoming lists are ignored.
        val permission = second as String
        val requester = third as PermissionRequester
        val granted = AppUtils.hasPermission(context, permission)
        requester.onResult?.invoke(granted)
    }
}
