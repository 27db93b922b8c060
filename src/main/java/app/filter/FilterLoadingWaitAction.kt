/*
 * Wait action for the loading page. It logs an event, starts the loading video again if it has
 * stopped, and starts result polling again on IO. The polling gets a FilterResultHandler that
 * carries this request's parameters.
 */
package app.filter

import ai.art.generator.paint.draw.photo.ui.activity.filter.FilterGenerateActivity
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.util.AnalyticsLogger
import app.viewmodel.FilterGenerateActivityViewModel as FilterGenerateViewModel
import app.viewmodel.HandlePollingResultCoroutine

class FilterLoadingWaitAction(
    private val activity: FilterGenerateActivity,
    private val requestTime: Long, private val styleId: String,
    private val filterName: String, private val count: Int,
    private val imagePath: String, private val prompt: String,
    private val negativePrompt: String, private val mode: Int,
    private val isVip: Boolean,
) : () -> Unit {

    override fun invoke() {
        AnalyticsLogger.logFirebaseEvent(null, "filter_loading_page_busy_wait")
        val loadingPlayer = activity.binding.videoView
        if (loadingPlayer.isPlaying.not()) loadingPlayer.start()
        val viewModel: FilterGenerateViewModel = activity.viewModel
        // requestId is read from the activity when the action runs, not when it is built.
        val requestId = activity.requestId
        val resultHandler = FilterResultHandler(
            activity, requestTime, styleId,
            filterName, count, imagePath, prompt,
            negativePrompt, mode, isVip
        )
        // The earlier polling job is cancelled before the new one is launched, so two polling jobs
        // never run at once from this action.
        viewModel.cancelResultJob()
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            // The polling coroutine gets the handler and requestId, and the handler forwards the
            // results to the activity.
            HandlePollingResultCoroutine(viewModel, resultHandler, requestId).invoke()
        }
    }

}
