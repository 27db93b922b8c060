package app.filter

import ai.art.generator.paint.draw.photo.R
import ai.art.generator.paint.draw.photo.ui.activity.filter.FilterResultActivity
import app.util.AppUtils
import android.view.View
import com.bumptech.glide.Glide

/**
 * Runs one action chosen by actionId on a single target; the app posts action 0 (the filter
 * result failed to load).
 */
class ResultDispatchRunnable(
    val target: Any?,
    val actionId: Int
) : Runnable {

    override fun run() {
        when (actionId) {
            0 -> {
                val activity = target as FilterResultActivity
                try {
                    // On image load failure, thumbOne and toolOne are hidden, iconOne is shown and
                    // a toast is raised. Any exception is only printed.
                    Glide.with(activity).clear(activity.binding.thumbOne)
                    activity.binding.thumbOne.visibility = View.GONE
                    activity.binding.iconOne.visibility = View.VISIBLE
                    activity.binding.toolOne.visibility = View.GONE
                    AppUtils.showLongToast(activity, activity.getString(R.string.load_img_failed))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
