/*
 * Glide listener for the filtered result file. Both callbacks move to the UI thread: success hands
 * the file to TaskRunnable kind 0, and failure posts ResultDispatchRunnable with 0.
 */
package app.filter

import ai.art.generator.paint.draw.photo.ui.activity.filter.FilterResultActivity
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import java.io.File

internal class FilterResultCallback(private val activity: FilterResultActivity) :
    RequestListener<File> {
    override fun onResourceReady(resource: File, model: Any, target: Target<File>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        activity.runOnUiThread(TaskRunnable(0, activity, resource))
        // Returning false in both callbacks lets Glide go on with its own handling of the target.
        return false
    }

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<File>, isFirstResource: Boolean): Boolean {
        activity.runOnUiThread(ResultDispatchRunnable(activity, 0))
        return false
    }
}
