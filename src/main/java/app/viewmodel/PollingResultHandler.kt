/*
 * Launches a coroutine in the view model's scope that polls the result for taskId and reports the
 * bean to onGenerationResult, with the bean's message as the error text.
 */
package app.viewmodel

import ai.art.generator.paint.draw.photo.model.ImageResultBean
import kotlinx.coroutines.launch

class PollingResultHandler(
    private val viewModel: GenerateActivityViewModel,
    private val taskId: String,
    private val onResult: (ImageResultBean?, String?) -> Unit
) {

    suspend fun handle() {
        try {
            // The job is stored in resultJob, and handle returns without waiting for polling to
            // finish.
            viewModel.resultJob = viewModel.coroutineScope.launch {
                val bean = viewModel.pollImageResult(taskId, this)
                val errorMessage = bean?.message
                viewModel.onGenerationResult(onResult, bean, errorMessage)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            viewModel.onGenerationResult(onResult, null, "Exception")
        }
    }
}
