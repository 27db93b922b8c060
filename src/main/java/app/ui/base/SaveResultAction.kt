/*
 * Reports the outcome of saving a result image. True shows the saved toast, sets skipBackDialog
 * and requests an app review; false shows only the failure toast.
 */
package app.ui.base

import ai.art.generator.paint.draw.photo.R
import ai.art.generator.paint.draw.photo.ui.activity.ResultActivity
import app.util.requestAppReview
import app.util.AppUtils

class SaveResultAction(private val activity: ResultActivity) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        // The argument must be a Boolean; null or any other type throws.
        val arg0 = p1 as Boolean
        if (arg0) {
            activity.skipBackDialog = true
            val mMessage = activity.getString(R.string.saved_to_system_gallery)
            AppUtils.showShortToast(activity, mMessage)
            requestAppReview(activity)
        } else {
            val mMessage = activity.getString(R.string.save_failed)
            AppUtils.showShortToast(activity, mMessage)
        }
    }
}
