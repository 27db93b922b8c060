/*
 * Keeps the remote config refreshed on an hourly chain. Each RemoteConfigWorker run calls
 * RemoteConfigScheduler.schedule, which starts a fetch followed by activate and then enqueues the
 * next RemoteConfigWorker one hour out under the unique name RemoteConfigWorker. REPLACE keeps
 * only one pending run of that name, so repeated calls restart the hour instead of stacking runs.
 */
package ai.art.generator.paint.draw.photo.firebase

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import android.util.Log
import config.RemoteConfigManager as AppStatus
import java.util.concurrent.TimeUnit

class RemoteConfigWorker(private val appContext: Context, params: WorkerParameters) :
    Worker(appContext, params) {
    override fun doWork(): Result {
        return try {
            RemoteConfigScheduler.schedule(appContext)
            Result.success()
        } catch (e: Exception) {
            Result.failure()
        }
    }

    object RemoteConfigScheduler {
        // Fetches the remote config, then schedules the next run in an hour.
        fun schedule(context: Context) {
            try {
                val cacheExpirationSeconds: Long = 3600L
                // The 3600 seconds passed to fetch match the 3,600,000 ms delay below. The fetch
                // runs asynchronously and is not awaited, so doWork reports success before it
                // finishes. Activate runs only if the fetch task succeeds, and the listener only
                // logs the outcome.
                val configFuture = AppStatus.getInstance().remoteConfig
                    .fetch(cacheExpirationSeconds)
                    .onSuccessTask { AppStatus.getInstance().remoteConfig.activate() }
                configFuture.addOnCompleteListener { task ->
                    Log.d("RemoteConfigWorker", "Remote config fetched: ${task.isSuccessful}")
                }

                val workRequest = OneTimeWorkRequest.Builder(RemoteConfigWorker::class.java)
                    .setInitialDelay(3600000L, TimeUnit.MILLISECONDS)
                    .addTag("RemoteConfigWorker")
                    .build()

                val uniqueWorkName = "RemoteConfigWorker"
                WorkManager.getInstance(context).enqueueUniqueWork(
                    uniqueWorkName,
                    ExistingWorkPolicy.REPLACE, workRequest
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
