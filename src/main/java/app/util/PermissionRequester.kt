/*
 * Wraps PermissionX so a screen can request one permission or a list. activity is lateinit and
 * must be set before either request, which Factory.create does. Both methods pass this requester
 * to the explain-reason callback and to the result handler, so fields set on it beforehand can be
 * reached from them.
 */
package app.util

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.filter.CompositeCallback
import app.ui.base.BaseBindingActivity
import com.permissionx.guolindev.PermissionX

class PermissionRequester {
    lateinit var activity: FragmentActivity
    var fragment: Fragment? = null
    var onResult: ((Boolean) -> Unit)? = null
    var onRejected: (() -> Unit)? = null

    fun requestPermission(permission: String) {
        val context = activity.applicationContext
        val request = PermissionX.init(activity).permissions(listOf(permission))
        // The explain-reason step reports a rejection, as for several permissions.
        request.onExplainRequestReason(CompositeCallback(this, 1))
        request.request(DebuggerClickHandler(context, permission, this))
    }

    fun requestPermissions(permissions: ArrayList<String>) {
        val context = activity.applicationContext
        val request = PermissionX.init(activity).permissions(permissions)
        request.onExplainRequestReason(CompositeCallback(this, 1))
        request.request(ConsentAndDebugCallback(context, permissions, this))
    }

    object Factory {
        @JvmStatic
        fun create(activity: BaseBindingActivity<*>): PermissionRequester {
            return PermissionRequester().apply {
                this.activity = activity
            }
        }
    }

}
