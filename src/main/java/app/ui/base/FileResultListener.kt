/*
 * Receives the outcome of a Glide request for a File and passes it to the ResultActivity on the UI
 * thread. A failure posts TaskRunnable type 0, which shows the error state, and a success posts
 * ActionRunnable type 0 with the file.
 */
package app.ui.base

import ai.art.generator.paint.draw.photo.ui.activity.ResultActivity
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import java.io.File

class FileResultListener(private val activity: ResultActivity) : RequestListener<File> {
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<File>, isFirstResource: Boolean): Boolean {
        activity.runOnUiThread(
            TaskRunnable(taskType = 0, target = activity)
        )
        // Returning false lets Glide go on with its normal handling of the target.
        return false
    }

    override fun onResourceReady(resource: File, model: Any, target: Target<File>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        activity.runOnUiThread(ActionRunnable(taskType = 0, target = activity, payload = resource))
        return false
    }
}
