/*
 * On any broadcast, hands a ContextTask built from the context and 0 to the executor that
 * ExecutorProvider supplies.
 */
package ai.art.generator.paint.draw.photo.permanent

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import keepalive.ContextTask

import keepalive.ExecutorProvider

class PermanentReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        try {
            context?.let {
                // The ?. calls skip the task silently when the provider or its executor is null,
                // and any exception is swallowed.
                ExecutorProvider.get()?.executor?.execute(ContextTask(it, 0))
            }
        } catch (t: Exception) {
        }
    }

}
