/*
 * Handles a click by logging a result_discord_click analytics event with no parameters, then
 * running the supplied callback.
 */
package app.ui.base

import android.view.View
import app.util.AnalyticsLogger

class DiscordClickHandler(val callback: () -> Unit) : (View) -> Unit {
    override fun invoke(it: View) {
        AnalyticsLogger.logFirebaseEvent(null, "result_discord_click")
        callback.invoke()
    }
}
