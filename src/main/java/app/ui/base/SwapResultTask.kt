/*
 * Shows a loaded swap result on SwapResultActivity for opcode 0, which SwapResultCallback posts
 * once Glide has the file; other opcodes do nothing. It stops the loading image and records the
 * swap with SwapLimiter. It then stores the file as outputFile, loads it into both result views,
 * refreshes the watermark and enables the action buttons.
 */
package app.ui.base

import com.bumptech.glide.Glide
import ai.art.generator.paint.draw.photo.ui.activity.SwapResultActivity
import app.util.AppUtils
import app.util.SwapLimiter
import android.view.View
import android.widget.ImageView
import java.io.File

/**
 * Runnable whose work is picked by [opcode]; [target] and [argument] are the values that work uses.
 */
class SwapResultTask(
    val opcode: Int,
    val target: Any?,
    val argument: Any?
) : Runnable {
    override fun run() {
        when (opcode) {
            0 -> {
                val activity = target as SwapResultActivity
                val file = argument as File?
                try {
                    // A null file or destroyed activity leaves the screen unchanged and records no
                    // swap.
                    if (!activity.isDestroyed && file != null) {
                        Glide.with(activity)
                            .clear(activity.binding.loadingImage)
                        activity.binding.loadingImage.visibility = View.GONE
                        activity.binding.failedLayout.visibility = View.GONE
                        // Reached only on this success path, so failed loads from ActivityTask
                        // opcode 1 never call recordSwap.
                        SwapLimiter.recordSwap()
                        activity.outputFile = file
                        Glide.with(activity).load(file)
                            .into(activity.binding.resultImage)
                        Glide.with(activity).load(file)
                            .into(activity.binding.resultImageTmp)
                        activity.updateWatermarkVisibility()
                        val watermarkClose: ImageView = activity.binding.watermarkClose
                        AppUtils.setOnSingleClickListener(watermarkClose, WatermarkClickAction(activity))
                        // Save and share become fully opaque and clickable; swap-again is only
                        // made clickable.
                        activity.binding.saveButton.alpha = 1.0f
                        activity.binding.shareButton.alpha = 1.0f
                        activity.binding.saveButton.isClickable = true
                        activity.binding.shareButton.isClickable = true
                        activity.binding.swapAgainButton.isClickable = true
                        activity.binding.resultContent.visibility = View.VISIBLE
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
