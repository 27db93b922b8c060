package app.viewmodel

import ai.art.generator.paint.draw.photo.model.RefaceResultBean
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.withContext

class RefaceGenerateActivityViewModel : ViewModel() {
    val scope = MainScope()
    /**
     * cancelResultJob checks isInitialized, so calling it before a job is assigned does nothing.
     */
    lateinit var getResultJob: Job

    suspend fun postResult(onResult: (RefaceResultBean, String) -> Unit, result: RefaceResultBean, type: String) {
        withContext(Dispatchers.Main) { onResult.invoke(result, type) }
        // Cancels only after onResult has finished on Main, so the result is delivered first.
        cancelResultJob()
    }

    fun cancelResultJob() {
        if (::getResultJob.isInitialized && getResultJob.isActive) {
            getResultJob.cancel(null)
        }
    }
}
