package app.filter

import ai.art.generator.paint.draw.photo.ui.activity.filter.FilterResultActivity
import g2.LoadError
import java.io.File
import w2.ImageLoadListener

internal class FilterResultCallback(private val activity: FilterResultActivity) :
    ImageLoadListener<File> {
    /**
     * Both outcomes are handed to the UI thread before the activity's views are touched.
     */
    override fun onSuccess(result: File) {
        activity.runOnUiThread(TaskRunnable(0,activity, result))
    }

    override fun onFailure(error: LoadError) {
        activity.runOnUiThread(ResultDispatchRunnable(activity, 0))
    }
}
