package ai.art.generator.paint.draw.photo.mybilling

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.google.android.gms.internal.play_billing.zzb

import e.p04c

import java.util.concurrent.ExecutorService

import y1.w

class MyBillingMainEntrance1 : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        if (p04c.b().x011()) {
            // Close the billing client connection and release its resources.
            val client = p04c.b() as y1.p04c
            try {
                client.x044.x011()
                if (client.x077 != null) {
                    val connection: w = client.x077
                    // Both fields change under the x066 lock, so holders of that lock see them
                    // together.
                    synchronized(connection.x066) {
                        connection.x088 = null
                        connection.x077 = true
                    }
                }
                // Unbinds only when both are set; nulling x077 makes a repeat call skip this.
                if (client.x077 != null && client.x066 != null) {
                    zzb.zzn("BillingClient", "Unbinding from service.")
                    client.x055.unbindService(client.x077)
                    client.x077 = null
                }
                client.x066 = null
                val executor: ExecutorService? = client.h
                if (executor != null) {
                    // shutdownNow interrupts running tasks and drops queued ones.
                    executor.shutdownNow()
                    client.h = null
                }
            } catch (e: Exception) {
                zzb.zzp("BillingClient", "There was an exception while ending connection!", e)
            } finally {
                // State 3 is set even when teardown throws.
                client.x011 = 3
            }
        }
    }
}
