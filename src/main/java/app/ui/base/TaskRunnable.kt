/*
 * Runs one of two UI updates chosen by taskType. Type 0 puts ResultActivity into its load-failure
 * state, and type 1 moves SwapFaceActivity's tab indicator to its status index; other types do
 * nothing.
 */
package app.ui.base

import com.bumptech.glide.Glide
import ai.art.generator.paint.draw.photo.R
import ai.art.generator.paint.draw.photo.ui.activity.ResultActivity
import ai.art.generator.paint.draw.photo.ui.activity.SwapFaceActivity
import android.view.View
import app.util.AppUtils

class TaskRunnable(
    private val target: Any,
    private val taskType: Int
) : Runnable {

    override fun run() {
        when (taskType) {
            0 -> {
                val activity = target as ResultActivity
                try {
                    Glide.with(activity)
                        .clear(activity.binding.shareIcon)

                    // Shows the play icon and hides the header, the reverse of the success path in
                    // ActionRunnable, before the failure toast.
                    activity.binding.shareIcon.visibility = View.GONE
                    activity.binding.playIcon.visibility = View.VISIBLE
                    activity.binding.headerLayout.visibility = View.GONE

                    val failedMsg = activity.getString(R.string.load_img_failed)
                    AppUtils.showLongToast(activity, failedMsg)

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            1 -> {
                val activity = target as SwapFaceActivity
                val tabLayout = activity.binding.tabLayout
                // Offset 0 places the indicator exactly on the status tab, and the two true flags
                // update both the selected tab text and the indicator position.
                tabLayout.setScrollPosition(activity.status, 0f, true, true)
            }
        }
    }
}
