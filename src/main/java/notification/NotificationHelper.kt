package notification

import android.content.Context
import keepalive.JobStarter

/**
 * Once notifications are allowed (asked for on the avatar wait screens), starts the app's ongoing
 * notification: the keep-alive service, which posts it.
 */
class NotificationHelper private constructor() {

    fun onPermissionGranted(context: Context) = register(context)

    fun register(context: Context) {
        JobStarter.start(context.applicationContext)
    }

    companion object {
        val helper = NotificationHelper()

        fun getInstance(): NotificationHelper = helper
    }
}
