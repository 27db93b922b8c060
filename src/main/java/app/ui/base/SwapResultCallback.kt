package app.ui.base

import ai.art.generator.paint.draw.photo.ui.activity.SwapResultActivity
import app.error.LoadError
import app.listener.ImageLoadListener
import java.io.File

/**
 * Both outcomes go through runOnUiThread, so view changes run on the main thread whichever thread
 * calls back.
 */
class SwapResultCallback(private val activity: SwapResultActivity) : ImageLoadListener<File?> {
    override fun onFailure(error: LoadError) {
        activity.runOnUiThread(ActivityTask(activity, 1))
    }

    override fun onSuccess(result: File?) {
        activity.runOnUiThread(SwapResultTask(0, activity, result))
    }
}
