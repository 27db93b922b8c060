package app.ui.base

/**
 * Told when the consent handler has finished initializing, with whether the user is subject to
 * GDPR (a consent form is available).
 */
fun interface FactoryDispatcher {
    fun onConsentInitFinished(subjectToGdpr: Boolean)
}
