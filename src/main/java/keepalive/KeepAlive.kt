package keepalive

import ai.art.generator.paint.draw.photo.permanent.PermanentService
import android.app.Service
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.core.content.ContextCompat
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/** Starts a keep-alive service, in the foreground (it posts its foreground notification). */
object JobStarter {
    fun start(context: Context, service: Class<out Service> = PermanentService::class.java) {
        try {
            ContextCompat.startForegroundService(context, Intent(context, service))
        } catch (e: Exception) {
            Log.w("KeepAlive", "Keep-alive service not started", e)
        }
    }
}

/** Kind 0: starts the keep-alive service. */
class ContextTask(private val context: Context, private val kind: Int) : Runnable {
    override fun run() {
        if (kind == 0) {
            JobStarter.start(context)
        }
    }
}

/** The executor the keep-alive receiver works on. */
object ExecutorProvider {
    val executor: Executor = Executors.newSingleThreadExecutor()

    fun get(): ExecutorProvider? = this
}

/** Runs once a keep-alive service has been up for a while. */
object ServiceStartTask {
    val runnable = Runnable { Log.d("KeepAlive", "Keep-alive service running") }
}
