package app.util

import android.os.Bundle

/** The avatar page logs as logEventWithType(name, params, type); the type carries nothing the logger takes. */
fun AnalyticsLogger.logEventWithType(eventName: String, params: Bundle?, type: Int) {
    logEvent(eventName, params)
}

/** The photo guide's name for what a refusal does. */
var PermissionRequester.onDenied: (() -> Unit)?
    get() = onRejected
    set(value) {
        onRejected = value
    }

/** The photo guide's request of several permissions at once. */
fun PermissionRequester.request(permissions: List<String>) = requestPermissions(ArrayList(permissions))
