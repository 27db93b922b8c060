package base

import ad.sdk.core.AdSdkHolder
import app.ui.base.FactoryDispatcher
import helpers.ActivityUtils

/**
 * Told by the consent handler that SplashActivity starts ([kind] 0) when its initialization has
 * finished (UMP's consent info update, or MAX's start-up). SplashActivity asks for consent at
 * once, before that answer is in; so when the user is subject to GDPR the handler is asked again
 * here, on the screen now on top (it shows its form only when one is still needed).
 */
class ConsentCallback(private val kind: Int) : FactoryDispatcher {
    override fun onConsentInitFinished(subjectToGdpr: Boolean) {
        if (kind != 0 || !subjectToGdpr) return
        val activity = ActivityUtils.topActivity(ActivityUtils.activities) ?: return
        if (activity.isFinishing || activity.isDestroyed) return
        AdSdkHolder.consentHandler?.show2(activity, false)
    }
}
