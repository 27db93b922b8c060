package push

import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import java.util.concurrent.CopyOnWriteArrayList

/** Gets the messages and tokens of Firebase Cloud Messaging. */
interface MessagingListener {
    fun onNewToken(token: String)

    fun onNotificationMessage(notification: RemoteMessage.Notification, rawMessage: RemoteMessage)

    fun onDataMessage(data: MutableMap<String, String>, rawMessage: RemoteMessage)

    fun onMessageReceived(rawMessage: RemoteMessage)
}

/** Gets the result of a token request. */
interface TokenCallback {
    fun onFailure()

    fun onSuccess(token: String)
}

/** The listeners MessagingService hands messages and tokens to, and the scope it handles them in. */
object MessagingRegistry {
    val listeners: MutableList<MessagingListener> = CopyOnWriteArrayList()

    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
}

/** Hands one message to every listener: whole, then its data and its notification part. */
class HandleMessageCoroutine(private val message: RemoteMessage) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        for (listener in MessagingRegistry.listeners) {
            listener.onMessageReceived(message)
            if (message.data.isNotEmpty()) {
                listener.onDataMessage(message.data, message)
            }
            message.notification?.let { listener.onNotificationMessage(it, message) }
        }
    }
}
