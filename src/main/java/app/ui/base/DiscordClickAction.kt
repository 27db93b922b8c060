/*
 * Click action that logs the result_discord_click event before running the callback it was given.
 */
package app.ui.base

import android.view.View
import app.util.AnalyticsLogger

class DiscordClickAction(private val callback: () -> Unit) : (View) -> Unit {
    override fun invoke(v: View) {
        AnalyticsLogger.logFirebaseEvent(analyticsLogParms = null, eventName = "result_discord_click")
        callback.invoke()
    }
}
