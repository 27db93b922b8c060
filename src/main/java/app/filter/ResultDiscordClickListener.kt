/*
 * Logs a result-screen Discord click event, then runs the supplied action, so the log always comes
 * first.
 */
package app.filter

import android.view.View
import app.util.AnalyticsLogger

class ResultDiscordClickListener(private val onClick: () -> Unit): (View) -> Unit {
    override fun invoke(it: View) {
        AnalyticsLogger.logFirebaseEvent(null, "result_discord_click")
        onClick()
    }
}
