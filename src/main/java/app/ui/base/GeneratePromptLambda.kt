/*
 * Generate click handler for ResultActivity's prompt-edit dialog. When the text changed, it
 * updates the activity's prompt and title and posts a RefreshPromptEvent. It then hides the
 * keyboard, dismisses the dialog, and lets gateCreateArtwork decide whether regeneratePrompt runs
 * with the new text.
 */
package app.ui.base

import org.greenrobot.eventbus.EventBus
import ai.art.generator.paint.draw.photo.R
import ai.art.generator.paint.draw.photo.model.RefreshPromptEvent
import ai.art.generator.paint.draw.photo.ui.activity.ResultActivity
import app.ui.binding.SearchInputBinding
import app.util.gateCreateArtwork
import app.util.AnalyticsLogger
import app.util.AppUtils
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog

class GeneratePromptLambda(
    private val binding: SearchInputBinding,
    private val activity: ResultActivity,
    private val dialog: AlertDialog
) : (View) -> Unit {
    override fun invoke(view: View) {
        // A subtitle alpha other than 1.0 is treated as no prompt, so the dialog stays open and
        // only a toast appears.
        if (binding.subtitleText.alpha != 1.0f) {
            AppUtils.showLongToast(activity, activity.getString(R.string.please_enter_a_prompt_to_generate))
            return
        }

        AnalyticsLogger.logFirebaseEvent(null, "text2img_result_edit_txt_generate_click")
        val inputEdit: EditText = binding.inputEdit
        val prompt = inputEdit.text.toString()
        // Resubmitting identical text skips the event but still regenerates.
        if (activity.prompt != prompt) {
            activity.prompt = prompt
            activity.binding.titleText.text = activity.prompt
            EventBus.getDefault().post(RefreshPromptEvent(prompt))
        }

        AppUtils.hideKeyboard(activity, inputEdit)
        dialog.dismiss()
        gateCreateArtwork(activity, "Generate_again ", true) {
            activity.regeneratePrompt(prompt)
        }
    }
}
