/*
 * Turns two consent callbacks into dispatcher notifications and Firebase events: after a UMP info
 * update it reports whether a consent form is available and logs consent_init_finish, and on
 * acceptance it logs consent_dialog_dismissed. The roles of first and second depend on the
 * creator: GoogleConsentHandler passes itself and the dispatcher, while MaxConsentHandler passes
 * null and itself.
 */
package ad.sdk.core

import android.app.Activity
import app.ui.base.FactoryDispatcher
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.android.ump.ConsentInformation

class ConsentFlowListener(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val activity: Activity
) : ConsentInformation.OnConsentInfoUpdateSuccessListener, GdprStatusWatcher.ConsentAcceptedListener {

    override fun onConsentInfoUpdateSuccess() {
        val worker = first as GoogleConsentHandler
        val callback = second as FactoryDispatcher?

        val form = worker.consentInfo
        // A null consentInfo counts as not subject to GDPR.
        val hasGdpr = form != null && form.isConsentFormAvailable()

        callback?.onConsentInitFinished(hasGdpr)

        val params = worker.params
        params.putBoolean("subject_to_gdpr", hasGdpr)
        FirebaseAnalytics.getInstance(activity).logEvent("consent_init_finish", params)
    }

    override fun onConsentAccepted() {
        // This cast holds only for instances built by MaxConsentHandler, which pass the handler as
        // second.
        val handler = second as MaxConsentHandler
        val context = activity
        FirebaseAnalytics.getInstance(context).logEvent("consent_dialog_dismissed", handler.params)
    }
}
