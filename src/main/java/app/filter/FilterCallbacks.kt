package app.filter

import ai.art.generator.paint.draw.photo.R
import ai.art.generator.paint.draw.photo.ui.activity.filter.FilterDetailActivity
import app.generator.callbacks.CreateFragment
import app.util.setShouldOpenCameraSetting
import app.util.AppUtils
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * One class serves two single-method interfaces. target is cast to whatever the called method
 * needs: actionId 0 configures FilterDetailActivity's page dots, actionId 1 is CreateFragment's
 * camera-settings result.
 */
class FilterCallbacks(val target: Any?, val actionId: Int) :
    TabLayoutMediator.TabConfigurationStrategy,
    ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        // The app registers this callback with actionId 1 only (CreateFragment's camera settings
        // return).
        val fragment = target as CreateFragment
        val context = fragment.requireContext()
        // The camera opens only if the permission is held after the result. The settings
        // flag is cleared before opening.
        if (AppUtils.hasCameraPermission(context)) {
            setShouldOpenCameraSetting(false)
            fragment.openCamera(fragment.requireContext())
        }
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val activity = target as FilterDetailActivity
        // The view is inflated without being attached, because the tab takes ownership of it. Only
        // the tab at currentStyleIndex starts with the selected background. Later changes come
        // from IndicatorTabListener.
        val view = LayoutInflater.from(tab.view.context).inflate(R.layout.custom_circle_indicator_layout, tab.view, false)
        tab.customView = view
        val indicator = tab.customView?.findViewById<View>(R.id.indicator_view)
        if (position == activity.currentStyleIndex) {
            indicator?.setBackgroundResource(R.drawable.bg_indicator1)
        } else {
            indicator?.setBackgroundResource(R.drawable.bg_indicator2)
        }
    }
}
