package app.util

import analytics.Analytics

class PopupCloseAction(val callback: ((Boolean) -> Unit)?) : Function0<Unit> {
    override fun invoke() {
        // Reports true, the same value as the pro click. A null callback is skipped.
        callback?.invoke(true)
        Analytics.logEvent(null, "CreateArtwork_popup_close")
    }
}
