/*
 * A click handler, callable as a Kotlin function, that opens the privacy policy page.
 */
package app.ui.base

import ai.art.generator.paint.draw.photo.ui.activity.BillingActivity
import android.view.View
import app.util.AppUtils

class PrivacyPolicyClickHandler(private val activity: BillingActivity) : (View) -> Unit {

    override fun invoke(view: View) {
        AppUtils.openUrl(activity, "https://developer.example/privacy-policy/")
    }

}
