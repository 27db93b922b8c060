package app.util

import android.content.Context
import app.permission.OnGranted

/**
 * Callback shared by several listener interfaces; what the three captured values hold
 * depends on the callback that is invoked, and [type] selects the listener event.
 */
class EventInsertHandler(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val type: Int
) : OnGranted {

    // Reports whether the requested permission is granted now.
    override fun onGranted(granted: ArrayList<String>, denied: ArrayList<String>) {
        // The granted and denied lists are ignored, and the permission is checked again here.
        val context = first as Context
        val permission = second as String
        val requester = third as PermissionRequester
        val aBoolean = AppUtils.hasPermission(context, permission)
        requester.onResult?.invoke(aBoolean)
    }
}
