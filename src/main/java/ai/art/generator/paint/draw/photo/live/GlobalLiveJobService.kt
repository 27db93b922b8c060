/*
 * Each scheduled run of this job asks JobStarter to start GlobalLiveService, and does nothing
 * else.
 */
package ai.art.generator.paint.draw.photo.live

import android.app.job.JobParameters
import android.app.job.JobService
import keepalive.JobStarter

class GlobalLiveJobService : JobService() {

    companion object {
        const val ZERO = 0
    }

    override fun onStartJob(params: JobParameters?): Boolean {
        JobStarter.start(this, GlobalLiveService::class.java)
        // Returning false tells the scheduler the work is already finished, so no jobFinished call
        // is needed.
        return false
    }

    override fun onStopJob(params: JobParameters?): Boolean {
        return false
    }
}
