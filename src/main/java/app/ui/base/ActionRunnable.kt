/*
 * Applies a downloaded result file to a ResultActivity on the UI thread, and does so only for task
 * type 0; any other type does nothing. FileResultListener posts it through runOnUiThread once
 * Glide has the file. It then hides the share and play icons, records a generation, stores the
 * file on the activity, shows the file in both image views and re-enables the action controls and
 * header.
 */
package app.ui.base

import com.bumptech.glide.Glide
import ai.art.generator.paint.draw.photo.ui.activity.ResultActivity
import android.view.View
import android.widget.ImageView
import app.util.AppUtils
import app.util.GenerateLimiter
import java.io.File

class ActionRunnable(
    private val taskType: Int,
    private val target: Any,
    private val payload: Any?
) : Runnable {

    override fun run() {
        when (taskType) {
            0 -> {
                val activity = target as ResultActivity
                val result = payload as File?
                try {
                    // Skips all view work once the activity is destroyed, because Glide.with on a
                    // destroyed activity throws.
                    if (!activity.isDestroyed) {
                        if (result != null) {

                            Glide.with(activity)
                                .clear(activity.binding.shareIcon)

                            activity.binding.shareIcon.visibility = View.GONE
                            activity.binding.playIcon.visibility = View.GONE

                            // The generation is counted only when a file arrived, so a null
                            // payload leaves both the screen and the limiter untouched.
                            GenerateLimiter.recordGenerate()

                            activity.file = result
                            Glide.with(activity).load(result).into(activity.binding.previewImage)
                            Glide.with(activity).load(result).into(activity.binding.overlayImage)
                            activity.updateWatermarkVisibility()
                            val watermarkClose: ImageView = activity.binding.watermarkClose
                            AppUtils.setOnClickAction(watermarkClose, WatermarkRemoveClick(activity))
                            // Full alpha plus clickable restores the two icons and the controls
                            // layout now that a result is shown.
                            activity.binding.iconTwo.setAlpha(1f)
                            activity.binding.iconThree.setAlpha(1f)
                            activity.binding.iconTwo.setClickable(true)
                            activity.binding.iconThree.setClickable(true)
                            activity.binding.controlsLayout.setClickable(true)
                            activity.binding.headerLayout.visibility = View.VISIBLE
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
