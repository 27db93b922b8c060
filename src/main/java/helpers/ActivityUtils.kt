package helpers

import ai.art.generator.paint.draw.photo.BaseApplication
import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.util.concurrent.CopyOnWriteArrayList

/** Keeps the app's live activities in start order (registered by BaseApplication). */
object ActivityUtils : Application.ActivityLifecycleCallbacks {
    val activities: MutableList<Activity> = CopyOnWriteArrayList()

    // The activity created last, if any.
    fun topActivity(activities: List<Activity>): Activity? = activities.lastOrNull()

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        activities.add(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        activities.remove(activity)
    }

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}

/** The app's live activities, the last created last. */
val BaseApplication.activities: List<Activity>
    get() = ActivityUtils.activities
