/*
 * Handles clicks with an action that depends on kind: flipping the camera on a TakePhotoActivity,
 * firing a section adapter's more callback, or switching the bottom navigation to the generate
 * tab.
 */
package app.ui.base

import ai.art.generator.paint.draw.photo.ui.activity.TakePhotoActivity
import ai.art.generator.paint.draw.photo.ui.view.MainBottomNavigationView
import android.view.View
import androidx.camera.core.CameraSelector
import tab.BottomTab
import app.ui.adapter.RefaceSectionAdapter
import app.util.AppUtils

/**
 * kind fixes target's type: 0 TakePhotoActivity, 1 RefaceSectionAdapter, 2
 * MainBottomNavigationView. A mismatched pair throws ClassCastException on click.
 */
class SeeMoreClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        // kind selects which click action runs on target
        when (kind) {
            0 -> {
                target as TakePhotoActivity
                if (AppUtils.hasCameraPermission(target)) {
                    // Any selector other than the default back camera, the front one included,
                    // switches to the back camera, and bindCamera then rebinds with the new
                    // selector. Without camera permission the click does nothing.
                    target.cameraSelector =
                        if (target.cameraSelector == CameraSelector.DEFAULT_BACK_CAMERA) CameraSelector.DEFAULT_FRONT_CAMERA else CameraSelector.DEFAULT_BACK_CAMERA
                    target.bindCamera()
                }
            }
            1 -> {
                target as RefaceSectionAdapter
                target.onMoreClick?.invoke()
            }
            2 -> {
                target as MainBottomNavigationView
                // The tab is marked selected before the listener is told, so the listener sees the
                // updated state.
                target.selectedTab = BottomTab.TAB_GENERATE
                target.bottomTabClickListener?.invoke(BottomTab.TAB_GENERATE)
            }
        }
    }
}
