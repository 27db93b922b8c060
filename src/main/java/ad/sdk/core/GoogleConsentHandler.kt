/*
 * Runs consent through Google's User Messaging Platform as an AdDisplay. showWithOptions asks for
 * a consent info update and keeps the ConsentInformation in consentInfo. Success is handled by
 * ConsentFlowListener and failure by the inline listener; both tell the dispatcher that consent
 * init finished. isLoaded and show2 read consentInfo later, and isShowing blocks a second
 * non-forced show until release.
 */
package ad.sdk.core

import android.app.Activity
import android.os.Bundle
import app.ads3.Mediation
import app.ui.base.FactoryDispatcher
import com.google.android.ump.UserMessagingPlatform
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.launch
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters

class GoogleConsentHandler : AdDisplay {

    var consentInfo: ConsentInformation? = null
    /**
     * One Bundle is shared by every event, and keys are never removed. As a result, error_msg,
     * subject_to_gdpr and the show flags carry over into later events.
     */
    val params: Bundle = Bundle().apply { putString("platform", "google") }
    var isShowing: Boolean = false

    override fun showWithOptions(context: Activity, callback: FactoryDispatcher?) {
        FirebaseAnalytics.getInstance(context).logEvent("consent_init", params)

        val builder = ConsentRequestParameters.Builder()
        builder.setTagForUnderAgeOfConsent(false)
        val consentParams = builder.build()

        val info = UserMessagingPlatform.getConsentInformation(context)
        consentInfo = info
        // If no ConsentInformation is returned, no request is made and neither listener runs, so
        // the dispatcher is never notified.
        info?.requestConsentInfoUpdate(
            context,
            consentParams,
            ConsentFlowListener(this, callback, context),
            ConsentInformation.OnConsentInfoUpdateFailureListener { error ->
                // The update failed: consent init still finishes, without a form.
                callback?.onConsentInitFinished(false)
                val message = error.message
                if (message != null) {
                    params.putString("error_msg", message)
                }
                FirebaseAnalytics.getInstance(context).logEvent("consent_error", params)
            }
        )
    }

    override fun isLoaded(): Boolean {
        return consentInfo?.isConsentFormAvailable() ?: false
    }

    override fun show2(activity: Activity, forceShow: Boolean): Boolean {
        if (isShowing) {
            return false
        }

        val willShow: Boolean

        // The forced path starts the dialog coroutine even when no form is available and does not
        // set isShowing, so repeated forced calls each launch one. willShow reports only whether a
        // form is available.
        if (forceShow) {
            // Force show consent form
            AdMediationManager.logger.launch { ConsentDialogCoroutine(activity, this@GoogleConsentHandler).run() }
            willShow = consentInfo?.isConsentFormAvailable() == true
        } else {
            // Shows only when a form is available and the status is REQUIRED; a null consentInfo
            // gives false.
            val hasConsentIssue = consentInfo?.let {
                it.isConsentFormAvailable() && it.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED
            } == true

            willShow = hasConsentIssue

            if (willShow) {
                // Set before the launch so that a second call returns false until release clears
                // the flag.
                isShowing = true
                AdMediationManager.logger.launch { ConsentCheckCoroutine(activity, this@GoogleConsentHandler).run() }
            }
        }

        params.putBoolean("force_to_show", forceShow)
        params.putBoolean("will_show", willShow)
        FirebaseAnalytics.getInstance(activity).logEvent("consent_show_dialog", params)

        return willShow
    }

    override fun setListener(mediation: Mediation) {
        // No-op for Google - handled via callback in showWithOptions
    }

    /**
     * Clears the guard so that show2 can show the form again.
     */
    override fun release() {
        isShowing = false
    }
}
