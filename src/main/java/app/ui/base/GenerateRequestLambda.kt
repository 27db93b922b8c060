/*
 * Retry action for GenerateActivity. It logs the busy wait, makes sure the loading video plays,
 * and calls cancelPolling before launching a new poll. A GenerateImageLambda carries this
 * request's parameters back to GenerateActivity.handleResult once polling reports a result.
 */
package app.ui.base

import ai.art.generator.paint.draw.photo.ui.activity.GenerateActivity
import androidx.lifecycle.viewModelScope
import app.util.AnalyticsLogger
import app.viewmodel.GenerateActivityViewModel as ImagePollingViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class GenerateRequestLambda(
    private val activity: GenerateActivity,
    private val timestamp: Long,
    private val prompt: String,
    private val imagePrompt: String,
    private val model: String,
    private val style: String?,
    private val ratio: String,
    private val templateId: String,
    private val templateType: Int
) : () -> Unit {
    override fun invoke() {
        AnalyticsLogger.logFirebaseEvent(null, "generate_loading_page_busy_wait")
        with(activity) {
            // 启动 loading 动画
            with(this.binding) {
                // Starting is skipped when the video already plays, so repeated retries leave
                // playback alone.
                if (!videoView.isPlaying)
                    videoView.start()
            }

            val pollingViewModel = viewModel.value as ImagePollingViewModel
            // The id is read once here, so the launched poll keeps it even if the activity's field
            // changes later.
            val currentRequestId = requestId
            val onResult = GenerateImageLambda(
                activity = this,
                timestamp = timestamp,
                prompt = prompt,
                imagePrompt = imagePrompt,
                model = model,
                style = style,
                ratio = ratio,
                templateId = templateId,
                templateType = templateType,
            )
            pollingViewModel.cancelPolling()
            // The poll runs on Dispatchers.IO in viewModelScope, so it follows the view model's
            // lifetime rather than the activity's.
            pollingViewModel.viewModelScope.launch(Dispatchers.IO) {
                pollingViewModel.pollUntilGenerated(currentRequestId, onResult)
            }
        }
    }
}
