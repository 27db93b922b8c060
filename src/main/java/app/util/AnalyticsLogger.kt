/*
 * Sends one named event to Firebase, then to Facebook, then to Adjust. Firebase and Facebook get
 * the same Bundle, while Adjust gets the string map. Facebook logging is skipped until its SDK is
 * initialized, and the other two calls always run.
 */
package app.util

import ai.art.generator.paint.draw.photo.BaseApplication
import ai.art.generator.paint.draw.photo.constants.adjustTokenMap
import android.os.Bundle
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics

object AnalyticsLogger {

    fun logEvent(eventName: String, params: Bundle? = null, map: LinkedHashMap<String, String>? = null, singleScore: Double? = null) {
        logFirebaseEvent(params, eventName)
        logFacebookEvent(eventName, singleScore, params)

        // The Adjust token is looked up by event name in adjustTokenMap, so the name must also be
        // a key there.
        val event = AdjustEvent(adjustTokenMap[eventName])
        if (map != null) {
            for ((key, value) in map) {
                if (key == "revenue") {
                    event.setRevenue(value.toDouble(), "USD")
                } else {
                    event.addCallbackParameter(key, value)
                }
            }
        }
        Adjust.trackEvent(event)
    }

    fun logFirebaseEvent(analyticsLogParms: Bundle? = null, eventName: String) {
        FirebaseAnalytics.getInstance(BaseApplication.getInstance()).logEvent(eventName, analyticsLogParms)
    }

    fun logFacebookEvent(eventName: String, singleScore: Double?, params: Bundle?) {
        if (!FacebookSdk.isInitialized()) {
            return
        }
        val application = BaseApplication.getInstance()
        val appEventsLogger = AppEventsLogger.newLogger(application)
        // With a score, a value-to-sum event is logged. Without one, a plain event is logged.
        if (singleScore != null) {
            val valueToSum: Double = singleScore
            appEventsLogger.logEvent(eventName, valueToSum, params)
        } else {
            appEventsLogger.logEvent(eventName, params)
        }
    }
}
