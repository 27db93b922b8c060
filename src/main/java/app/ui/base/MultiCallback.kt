/*
 * Acts as a tab configurator, a permission-explanation callback and an activity-result callback
 * over one untyped target, which each method casts to the type it expects. Tab setup expects the
 * swap-face screen, and the explanation callback expects a PermissionRequester. Activity results
 * branch on kind: 1 means the filter detail screen, and any other value means the target is itself
 * a result function. A target of the wrong type for the method in use fails with a
 * ClassCastException.
 */
package app.ui.base

import ai.art.generator.paint.draw.photo.R
import ai.art.generator.paint.draw.photo.ui.activity.SwapFaceActivity
import ai.art.generator.paint.draw.photo.ui.activity.filter.FilterDetailActivity
import app.util.setShouldOpenCameraSetting
import app.util.AppUtils
import app.util.PermissionRequester
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.permissionx.guolindev.callback.ExplainReasonCallback
import com.permissionx.guolindev.request.ExplainScope

// kind selects the branch in callbacks that serve several sources
class MultiCallback(
    val target: Any,
    val kind: Int,
) : TabLayoutMediator.TabConfigurationStrategy, ActivityResultCallback<ActivityResult>, ExplainReasonCallback {

    /**
     * Gives each tab the circle indicator layout. The tab whose position equals the activity's
     * status gets bg_indicator1 and the others get bg_indicator2, so status 2 highlights only the
     * third tab.
     */
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val swapFaceActivity = target as SwapFaceActivity
        tab.setCustomView(
            LayoutInflater.from(
                tab.view.context
            ).inflate(R.layout.custom_circle_indicator_layout, tab.view, false)
        )
        val customView = tab.customView?.findViewById<View>(
            R.id.indicator_view)
        if (position == swapFaceActivity.status) {
            customView?.setBackgroundResource(R.drawable.bg_indicator1)
        } else {
            customView?.setBackgroundResource(R.drawable.bg_indicator2)
        }
    }

    /**
     * The scope and the denied list are ignored. The rejection hook runs whatever the outcome,
     * and nothing happens if it is unset.
     */
    override fun onExplainReason(scope: ExplainScope, deniedList: List<String>) {
        (target as PermissionRequester).onRejected?.invoke()
    }

    override fun onActivityResult(result: ActivityResult) {
        when (kind) {
            1 -> {
                val filterDetailActivity = target as FilterDetailActivity
                // The camera is relaunched only if camera permission is granted on return. The
                // open-settings flag is cleared before the launch.
                if (AppUtils.hasCameraPermission(filterDetailActivity)) {
                    setShouldOpenCameraSetting(false)
                    filterDetailActivity.launchCamera(filterDetailActivity)
                }
            }

            else -> {
                val callback = target as (ActivityResult) -> Unit
                callback.invoke(result)
            }
        }
    }
}
