package ad.sdk.core

import android.app.Activity
import android.os.Bundle
import app.ads3.Mediation
import app.coroutines.CoroutineLauncher
import app.coroutines.ScopeProvider
import app.ui.base.FactoryDispatcher
import app.util.ConsentAndDebugCallback
import com.google.android.gms.common.f_2
import com.google.android.gms.internal.consent_sdk.zzc
import com.google.android.gms.internal.consent_sdk.zzl
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters

class GoogleConsentHandler : AdDisplay {

    var consentInfo: zzl? = null
    val params: Bundle = Bundle().apply { putString("platform", "google") }
    var isShowing: Boolean = false

    override fun showWithOptions(context: Activity, callback: FactoryDispatcher?) {
        f_2.x022(context, "consent_init", params)

        val builder = ConsentRequestParameters.Builder()
        // Consent is requested as not under the age of consent.
        builder.setTagForUnderAgeOfConsent(false)
        val consentParams = builder.build()

        // consentInfo is replaced on every call. A null result skips the update request and leaves
        // isLoaded false.
        val info = zzc.zza(context).zzb()
        consentInfo = info
        // Success goes to ConsentFlowListener and failure to ConsentAndDebugCallback.
        info?.requestConsentInfoUpdate(
            context,
            consentParams,
            ConsentFlowListener(this, callback, context),
            ConsentAndDebugCallback(callback, this, context)
        )
    }

    override fun isLoaded(): Boolean {
        return consentInfo?.isConsentFormAvailable() ?: false
    }

    override fun show2(activity: Activity, forceShow: Boolean): Boolean {
        // Only the non-forced path sets isShowing, so a forced show does not block later calls.
        if (isShowing) {
            return false
        }

        val willShow: Boolean

        if (forceShow) {
            // Force show consent form
            CoroutineLauncher.launch(ScopeProvider.get(), null, ConsentDialogCoroutine(activity, this, null), 3)
            // Reports form availability, not whether the launched coroutine actually displays the
            // form.
            willShow = consentInfo?.isConsentFormAvailable() == true
        } else {
            val hasConsentIssue = consentInfo?.let {
                // True only when a form is available and the status is REQUIRED. Null consentInfo
                // gives false.
                it.isConsentFormAvailable() && it.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED
            } == true

            willShow = hasConsentIssue

            if (willShow) {
                // Set before launching, so a second call while the coroutine runs returns false.
                isShowing = true
                CoroutineLauncher.launch(ScopeProvider.get(), null, ConsentCheckCoroutine(activity, this, null), 3)
            }
        }

        params.putBoolean("force_to_show", forceShow)
        params.putBoolean("will_show", willShow)
        f_2.x022(activity, "consent_show_dialog", params)

        return willShow
    }

    override fun setListener(mediation: Mediation) {
        // No-op for Google - handled via callback in showWithOptions
    }

    override fun release() {
        isShowing = false
    }
}
