package ai.art.generator.paint.draw.photo.ui.activity

import android.os.Bundle
import app.util.AnalyticsLogger

/**
 * The avatar upload screen logs its events as logEvent(name, params, 1): the trailing 1 carries
 * nothing the logger takes, so the event goes out with its name and params.
 */
fun AnalyticsLogger.logEvent(eventName: String, params: Bundle?, flags: Int) {
    logEvent(eventName, params)
}
