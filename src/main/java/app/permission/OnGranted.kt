package app.permission

import com.permissionx.guolindev.callback.RequestCallback

/**
 * The result of a PermissionX request, as PermissionRequester's result callbacks take it: the
 * granted and the denied permissions.
 */
interface OnGranted : RequestCallback {
    fun onGranted(permissions: ArrayList<String>, deniedPermissions: ArrayList<String>)

    override fun onResult(allGranted: Boolean, grantedList: List<String>, deniedList: List<String>) {
        onGranted(ArrayList(grantedList), ArrayList(deniedList))
    }
}
