package app.ui.base

import ai.art.generator.paint.draw.photo.ui.activity.ResultActivity
import imageengine.LoadError
import imageload.ImageLoadListener
import java.io.File

/**
 * Sends both outcomes to the UI thread: failure to TaskRunnable type 0, success, even with a null
 * file, to ActionRunnable type 0.
 */
class FileResultListener(private val activity: ResultActivity) : ImageLoadListener<File?> {
    override fun onLoadFailed(error: LoadError?) {
        activity.runOnUiThread(
            TaskRunnable(taskType = 0, target = activity)
        )
    }

    override fun onLoadSuccess(file: File?) {
        activity.runOnUiThread(ActionRunnable(taskType = 0, target = activity, payload = file))
    }
}
