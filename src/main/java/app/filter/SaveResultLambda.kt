/*
 * Reports with a toast whether saving the result to the gallery worked. On success it also sets
 * skipExitDialog on the activity and asks for an app review.
 */
package app.filter

import ai.art.generator.paint.draw.photo.R
import ai.art.generator.paint.draw.photo.ui.activity.filter.FilterResultActivity
import app.util.requestAppReview
import app.util.AppUtils

internal class SaveResultLambda(private val activity: FilterResultActivity) :
    (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        if (result) {
            activity.skipExitDialog = true
            val message = activity.getString(R.string.saved_to_system_gallery)
            AppUtils.showShortToast(activity, message)
            requestAppReview(activity)
        } else {
            val message = activity.getString(R.string.save_failed)
            AppUtils.showShortToast(activity, message)
        }
    }
}
