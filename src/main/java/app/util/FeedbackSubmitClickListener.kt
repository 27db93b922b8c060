/*
 * Click handler for the feedback dialog's submit button. When the button is active, it logs the
 * click, hides the keyboard, shows the footer, builds the feedback text and optional style tag,
 * and launches UploadFeedbackCoroutine on the IO dispatcher in the global view model's scope. The
 * upload's outcome goes to FeedbackResultHandler, which hides the footer again.
 */
package app.util

import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.viewModelScope
import app.ui.adapter.FeedbackTypeAdapter
import app.ui.base.BaseBindingActivity
import app.ui.binding.EditDualBinding
import app.viewmodel.UploadFeedbackCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FeedbackSubmitClickListener(
    private val binding: EditDualBinding,
    private val context: BaseBindingActivity<*>,
    private val issueList: FeedbackTypeAdapter,
    private val requestId: String?,
    private val title: String,
    private val imageUrl: String,
    private val styleId: String?,
    private val styleName: String,
    private val onSuccess: () -> Unit,
    private val dialog: AlertDialog
) : (View) -> Unit {

    override fun invoke(it: View) {
        // Alpha 0.5 is the inactive state that SubmitButtonAlphaWatcher sets while the issue text
        // is empty, so taps in that state do nothing.
        if (binding.messageText.alpha != 0.5f) {
            AnalyticsLogger.logFirebaseEvent(null, "feedback_submit_click")
            binding.etIssues.let {
                val ctx = context
                AppUtils.hideKeyboard(ctx, it)
            }
            binding.footerLayout.visibility = View.VISIBLE

            // Selected issue types are joined with semicolons: picks A and B give "A;B", and no
            // picks give an empty string.
            val feedbackTypes =
                issueList.selectedTypes.joinToString(";")

            // 构造 content
            val contentStr = if (!requestId.isNullOrEmpty()) {
                "${binding.etIssues.text}($title)request_id=$requestId&image=$imageUrl"
            } else {
                "${binding.etIssues.text}($title)"
            }

            // 构造 styleInfo
            val styleInfo = if (!styleId.isNullOrEmpty()) {
                "styleid:$styleId;stylename:$styleName"
            } else {
                // No style id means no style info is passed to the upload.
                null
            }

            val viewModel = ai.art.generator.paint.draw.photo.BaseApplication.globalViewModel(context)
            val mail = binding.firstEdit.text.toString()
            val callback = FeedbackResultHandler(binding, onSuccess, dialog, context)

            viewModel.viewModelScope.launch(
                Dispatchers.IO,
                block = UploadFeedbackCoroutine(
                    contentStr,
                    feedbackTypes,
                    context,
                    styleInfo,
                    mail,
                    callback
                )
            )
        }
    }
}
