/*
 * Handles the result of a feedback upload. It hides the footer that FeedbackSubmitClickListener
 * showed while sending. On success it runs the caller's hook, closes the feedback dialog and shows
 * a confirmation dialog. On failure it leaves the dialog open and shows a long toast.
 */
package app.util

import ai.art.generator.paint.draw.photo.R
import android.content.Context
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.ui.binding.EditDualBinding

class FeedbackResultHandler(
    private val binding: EditDualBinding,
    private val onSuccess: () -> Unit,
    private val dialog: AlertDialog,
    private val context: Context
) : (Boolean) -> Unit {

    override fun invoke(res: Boolean) {
        // Hidden on both outcomes, so the footer does not stay visible after a reply.
        binding.footerLayout.visibility = View.GONE
        if (res) {
            onSuccess.invoke()
            dialog.dismiss()
            showMessageDialogDefault(
                context,
                R.string.feedback_success_text,
                R.string.ok
            )
        } else {
            AppUtils.showLongToast(
                context,
                context.getString(R.string.load_img_failed)
            )
        }
    }
}
