/*
 * Passes Firebase Cloud Messaging events to the listeners registered in MessagingRegistry. Each
 * incoming message is handled by a HandleMessageCoroutine launched on MessagingRegistry.scope.
 * Each new token is handed to every listener in turn. When no listener is registered, both kinds
 * of event are dropped.
 */
package ai.art.generator.paint.draw.photo.mybase.fb.fcm

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import concurrent.CoroutineLauncher
import push.HandleMessageCoroutine
import push.MessagingRegistry

class MessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(message: RemoteMessage) {
        if (!MessagingRegistry.listeners.isEmpty()) {
            CoroutineLauncher.launch(MessagingRegistry.scope, block = HandleMessageCoroutine(message))
        }
    }

    override fun onNewToken(token: String) {
        if (MessagingRegistry.listeners.isEmpty()) {
            return
        }
        for (listener in MessagingRegistry.listeners) {
            listener.onNewToken(token)
        }
    }

}
