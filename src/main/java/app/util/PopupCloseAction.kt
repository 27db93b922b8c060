/*
 * Handles the popup close: it passes true to the optional callback, then logs the close event.
 */
package app.util


class PopupCloseAction(val callback: ((Boolean) -> Unit)?) : Function0<Unit> {
    override fun invoke() {
        callback?.invoke(true)
        AnalyticsLogger.logFirebaseEvent(null, "CreateArtwork_popup_close")
    }
}
