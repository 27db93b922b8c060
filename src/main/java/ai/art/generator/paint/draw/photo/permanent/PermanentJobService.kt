/*
 * Job service whose jobs only call JobStarter.start with this service as context and then finish
 * at once.
 */
package ai.art.generator.paint.draw.photo.permanent

import android.app.job.JobParameters
import android.app.job.JobService

import keepalive.JobStarter

class PermanentJobService : JobService() {

    override fun onStartJob(params: JobParameters?): Boolean {
        JobStarter.start(this)
        // False marks the job as already complete, so no work stays pending for it.
        return false
    }

    override fun onStopJob(params: JobParameters?): Boolean {
        // False asks the system not to reschedule a stopped job.
        return false
    }

}
