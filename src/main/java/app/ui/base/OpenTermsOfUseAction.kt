/*
 * Click action on the billing screen that opens the terms-of-use page through AppUtils.openUrl.
 */
package app.ui.base

import ai.art.generator.paint.draw.photo.ui.activity.BillingActivity
import android.view.View
import app.util.AppUtils

class OpenTermsOfUseAction(private val activity: BillingActivity) : (View) -> Unit {
    override fun invoke(p1: View) {
        AppUtils.openUrl(activity, "https://developer.example/terms-of-use/")
    }
}
