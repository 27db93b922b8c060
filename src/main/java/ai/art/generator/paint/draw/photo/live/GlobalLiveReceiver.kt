package ai.art.generator.paint.draw.photo.live

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import keepalive.JobStarter

class GlobalLiveReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        // A null context is skipped, so the service is started only with a context.
        context?.let { JobStarter.start(it, GlobalLiveService::class.java) }
    }
}
