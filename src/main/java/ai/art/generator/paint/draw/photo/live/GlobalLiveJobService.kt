package ai.art.generator.paint.draw.photo.live

import android.app.job.JobParameters
import android.app.job.JobService

class GlobalLiveJobService : JobService() {

    companion object {
        const val ZERO = 0
    }

    /**
     * Returning false reports the work as done here, so jobFinished is never called.
     */
    override fun onStartJob(params: JobParameters?): Boolean {
        f09u.p02z.x011(this)
        return false
    }

    override fun onStopJob(params: JobParameters?): Boolean {
        return false
    }
}
