/*
 * Runs face-swap generation for a screen inside its own main-thread scope, which onCleared
 * cancels. createImageAndResultList launches CreateImageAndResult2 with this model; postResult
 * delivers a result on the main thread, then stops resultJob.
 */
package app.viewmodel

import ai.art.generator.paint.draw.photo.model.RefaceResultBean
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RefaceGenerateActivityViewModel : ViewModel() {
    val scope = MainScope()

    override fun onCleared() {
        super.onCleared()
        scope.cancel()
    }
    /**
     * Unset until assigned elsewhere; cancelResultJob checks isInitialized first, so calling it
     * earlier does nothing.
     */
    lateinit var resultJob: Job

    suspend fun postResult(onResult: (RefaceResultBean?, String?) -> Unit, result: RefaceResultBean?, type: String?) {
        withContext(Dispatchers.Main) { onResult.invoke(result, type) }
        // Cancelled after the callback returns, so the callback runs before the job stops.
        cancelResultJob()
    }

    fun cancelResultJob() {
        if (::resultJob.isInitialized && resultJob.isActive) {
            resultJob.cancel(null)
        }
    }

    /** The face-swap screen's entry: one swap of the selected face into the style [styleId]. */
    fun createImageAndResultList(
        styleId: String,
        cateId: String,
        cateName: String,
        isMore: Boolean,
        isFromHotspot: Boolean,
        onResult: (RefaceResultBean?, String?) -> Unit
    ) {
        scope.launch {
            CreateImageAndResult2(this@RefaceGenerateActivityViewModel, styleId, cateId, cateName, onResult, isMore, isFromHotspot).run()
        }
    }
}
