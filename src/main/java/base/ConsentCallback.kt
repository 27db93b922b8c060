package base

import app.ui.base.FactoryDispatcher

/**
 * Told by the consent handler that SplashActivity starts ([kind] 0) when its initialization has
 * finished. It holds nothing to act on; the handler logs the outcome itself.
 */
class ConsentCallback(private val kind: Int) : FactoryDispatcher {
    override fun onConsentInitFinished(subjectToGdpr: Boolean) {
    }
}
