/*
 * Launches the filter-result polling job on the view model's scope and stores it as resultJob. The
 * polled result and its message are passed to the callback through postFilterResult. It can be
 * called directly or used as a suspend function taking a CoroutineScope, which it ignores.
 */
package app.viewmodel

import ai.art.generator.paint.draw.photo.model.FilterImageResultBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class HandlePollingResultCoroutine(
    private val viewModel: FilterGenerateActivityViewModel,
    private val callback: (FilterImageResultBean?, String?) -> Unit,
    private val requestId: String
) : suspend (CoroutineScope) -> Unit {
    /** Launched as a coroutine block by the filter screen's busy wait. */
    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend operator fun invoke() {
        try {
            viewModel.resultJob = viewModel.scope.launch {
                val result = viewModel.pollFilterResult(viewModel, requestId, this)
                viewModel.postFilterResult(callback, result, result?.message)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            viewModel.postFilterResult(callback, null, "Exception")
        }
    }
}
