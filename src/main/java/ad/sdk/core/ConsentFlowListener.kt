package ad.sdk.core

import ai.art.generator.paint.draw.photo.model.ProtoJsonUtils
import ai.art.generator.paint.draw.photo.ui.activity.SplashActivity
import android.app.Activity
import app.ui.base.FactoryDispatcher
import com.google.android.gms.common.f_2
import com.google.android.ump.ConsentInformation

/**
 * One class serves two listeners. For info-update success, first is a GoogleConsentHandler and
 * second an optional callback. For dialog dismissal, first is null and second a MaxConsentHandler.
 */
class ConsentFlowListener(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val activity: Activity
) : ConsentInformation.OnConsentInfoUpdateSuccessListener, ConsentManager.Listener {

    override fun onConsentInfoUpdateSuccess() {
        val worker = first as GoogleConsentHandler
        val callback = second as FactoryDispatcher?

        val form = worker.consentInfo
        // subject_to_gdpr is true only when consent info exists and a form is available.
        val hasGdpr = form != null && form.isConsentFormAvailable()

        if (callback != null) {
            val splashState = SplashActivity.state
        }

        val params = worker.params
        params.putBoolean("subject_to_gdpr", hasGdpr)
        f_2.x022(activity, "consent_init_finish", params)
    }

    override fun onConsentDialogDismissed() {
        ProtoJsonUtils.requireNull(first)
        val handler = second as MaxConsentHandler
        val context = activity
        f_2.x022(context, "consent_dialog_dismissed", handler.params)
    }
}
