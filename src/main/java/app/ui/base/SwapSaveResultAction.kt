/*
 * Handles the outcome of saving a swap result. On success it sets allowBackExit to true, shows the
 * saved-to-gallery toast and requests an app review. On failure it only shows the save-failed
 * toast.
 */
package app.ui.base

import ai.art.generator.paint.draw.photo.R
import ai.art.generator.paint.draw.photo.ui.activity.SwapResultActivity
import app.util.requestAppReview
import app.util.AppUtils

class SwapSaveResultAction(private val activity: SwapResultActivity) : (Boolean) -> Unit {
        override fun invoke(success: Boolean) {
            if (success) {
                activity.allowBackExit = true
                AppUtils.showShortToast(activity, activity.getString(R.string.saved_to_system_gallery))
                requestAppReview(activity)
            } else {
                AppUtils.showShortToast(activity, activity.getString(R.string.save_failed))
            }
        }
    }
