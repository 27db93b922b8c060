package ai.art.generator.paint.draw.photo.live

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.google.android.gms.internal.ads.yp

class GlobalLiveReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        // A null context is skipped, so yp.d runs only with a context.
        context?.let { yp.d(it) }
    }
}
