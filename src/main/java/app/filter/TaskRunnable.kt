/*
 * Applies a downloaded filter result to FilterResultActivity on the UI thread. It stores the file,
 * shows it in two thumbnails and enables the controls that need a result.
 */
package app.filter

import ai.art.generator.paint.draw.photo.ui.activity.filter.FilterResultActivity
import android.content.Context
import android.view.View
import app.util.AppUtils
import app.util.GenerateLimiter
import com.bumptech.glide.Glide
import java.io.File

/**
 * Runs one deferred action chosen by kind (the app posts kind 0). first and second are cast to the
 * types that kind expects, so pairing a kind with the wrong arguments throws ClassCastException.
 */
internal class TaskRunnable(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?
) : Runnable {
    override fun run() {
        when (kind) {
            // FilterResultCallback.onSuccess
            0 -> {
                val activity = first as FilterResultActivity
                val file = second as File?
                try {
                    // A destroyed activity can no longer host Glide requests or views, and a null
                    // file has nothing to show, so either case ends the task quietly.
                    if (activity.isDestroyed || file == null) return
                    // Cancels any Glide load still pending into badgeTwo before the view is
                    // hidden.
                    Glide.with(activity).clear(activity.binding.badgeTwo)
                    activity.binding.badgeTwo.visibility = View.GONE
                    activity.binding.badgeOne.visibility = View.GONE
                    // Counted only after the early return, so a destroyed activity or a missing
                    // file records no generation.
                    GenerateLimiter.recordGenerate()
                    activity.resultFile = file
                    Glide.with(activity).load(file).into(activity.binding.thumbThree)
                    Glide.with(activity).load(file).into(activity.binding.thumbFour)
                    activity.updateWatermarkViews()
                    AppUtils.setOnClickAction(activity.binding.watermarkClose, WaterMarkClickHandler(activity))
                    activity.binding.iconThree.alpha = 1f
                    activity.binding.iconFour.alpha = 1f
                    activity.binding.iconThree.isClickable = true
                    activity.binding.iconFour.isClickable = true
                    activity.binding.toolThree.isClickable = true
                    activity.binding.toolTwo.visibility = View.VISIBLE
                    activity.binding.ivCompare.visibility = View.VISIBLE
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
