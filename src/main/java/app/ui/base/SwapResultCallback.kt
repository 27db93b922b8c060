/*
 * Glide listener for the swap result file. On failure it posts ActivityTask opcode 1; on success
 * it posts SwapResultTask opcode 0 with the file. Both go through runOnUiThread. Returning false
 * leaves Glide's normal handling in place.
 */
package app.ui.base

import ai.art.generator.paint.draw.photo.ui.activity.SwapResultActivity
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import java.io.File

class SwapResultCallback(private val activity: SwapResultActivity) : RequestListener<File> {
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<File>, isFirstResource: Boolean): Boolean {
        activity.runOnUiThread(ActivityTask(activity, 1))
        return false
    }

    override fun onResourceReady(resource: File, model: Any, target: Target<File>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        activity.runOnUiThread(SwapResultTask(0, activity, resource))
        return false
    }
}
