package f09u

import android.content.Context
import app.util.AnalyticsLogger

/** The avatar role screen's option taps; each is one analytics event. */
enum class SexOptionEvents(val eventName: String) {
    FEMALE("avatars_sexytype_female_click"),
    MALE("avatars_sexytype_male_click"),
    OTHER("avatars_sexytype_other_click"),
    CONTINUE("avatars_sexytype_continue")
}

object EventLogger {
    fun log(context: Context, event: SexOptionEvents) {
        AnalyticsLogger.logEvent(event.eventName)
    }
}
