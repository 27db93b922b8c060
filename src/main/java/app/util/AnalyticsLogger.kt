package app.util

import ai.art.generator.paint.draw.photo.BaseApplication
import ai.art.generator.paint.draw.photo.constants.adjustTokenMap
import android.os.Bundle
import appsession.SessionIds
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import crashguard.CrashGuard
import sdkstate.SdkState
import tracking.AnalyticsClient

object AnalyticsLogger {

    /**
     * Sends one event to Firebase, Facebook and Adjust. Params go to the first two, and map goes
     * only to Adjust.
     */
    fun logEvent(eventName: String, params: Bundle?, map: LinkedHashMap<String, String>?, singleScore: Double?) {
        logFirebaseEvent(params, eventName)
        logFacebookEvent(eventName, singleScore, params)

        // An event name missing from adjustTokenMap passes a null token.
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

    fun logFirebaseEvent(params: Bundle?, eventName: String) {
        AnalyticsClient.getInstance().delegate.zza(eventName, params)
    }

    fun logFacebookEvent(eventName: String, singleScore: Double?, params: Bundle?) {
        // Facebook logging is skipped until its SDK is initialized.
        if (!SdkState.isInitialized()) {
            return
        }
        val application = BaseApplication.RetrofitProvider.getInstance()
        val appEventsLogger = com.facebook.appevents.p10j(application).x011
        // With a score, a value-to-sum event is logged under CrashGuard. Without one, a plain
        // event is logged.
        if (singleScore != null) {
            val valueToSum: Double = singleScore
            if (!CrashGuard.isCrashing(appEventsLogger)) {
                try {
                    appEventsLogger.x055(eventName, valueToSum, params, false, SessionIds.current())
                } catch (e: Throwable) {
                    CrashGuard.handleThrowable(appEventsLogger, e)
                }
            }
        } else {
            appEventsLogger.x044(params, eventName)
        }
    }
}
