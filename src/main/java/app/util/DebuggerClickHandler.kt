package app.util

import android.content.Context
import app.permission.OnGranted

class DebuggerClickHandler(
    val context: Context,
    val second: Any?,
    val third: Any?
) : OnGranted, com.applovin.impl.mediation.debugger.ui.d.d_2.a_2 {
    override fun onClick(
        adUnit: com.applovin.impl.mediation.debugger.ui.d.a_2,
        network: com.applovin.impl.mediation.debugger.ui.d.c_2
    ) {
        // context must really be the debugger screen object; a plain Context fails this cast.
        com.applovin.impl.mediation.debugger.ui.a.c_2.x011(
            context as com.applovin.impl.mediation.debugger.ui.a.c_2,
            second as com.applovin.impl.sdk.o_2,
            third as com.applovin.impl.mediation.debugger.b.a.a_2,
            adUnit,
            network
        )
    }

    // Reports whether the requested permission is granted now.
    override fun onGranted(
        permissions: ArrayList<String>,
        deniedPermissions: ArrayList<String>
    ) {
        val permission = second as String
        val requester = third as PermissionRequester
        // The permission state is read again here rather than taken from the two lists.
        val granted = AppUtils.hasPermission(context, permission)
        requester.onResult?.invoke(granted)
    }
}
