/*
 * Decides what the generate button does: it refuses while the prompt is not ready, ends the guide
 * if it is showing, then either generates at once or first shows a non-cancelable dialog when a
 * picked photo's proportion differs from the selected canvas's.
 */
package app.generator.callbacks

import ai.art.generator.paint.draw.photo.R
import android.app.Dialog
import android.view.View
import app.util.buildCommonDialog
import app.util.AnalyticsLogger
import app.util.AppUtils
import kotlin.jvm.internal.Ref

/**
 * Click handler of the generate button: asks for a prompt when the style layout is not
 * fully shown, otherwise generates directly or first asks about a differing aspect ratio
 * of the picked image.
 */
class GenerateClickListener(
    private val fragment: CreateFragment,
) : (View) -> Unit {

    override fun invoke(view: View) {
        // Any alpha other than exactly 1.0f counts as no prompt, so the toast is shown and nothing
        // else runs.
        if (fragment.binding.generateLayout.alpha != 1.0f) {
            AppUtils.showLongToast(
                fragment.requireContext(),
                fragment.getString(R.string.please_enter_a_prompt_to_generate)
            )
            return
        }
        if (fragment.isSelectPhotoVisible()) {
            AnalyticsLogger.logFirebaseEvent(null, "text2img_guidepage3_but_click")
            fragment.finishGuide()
        }
        val canvasBeans = fragment.canvasBeans
        val chooseCanvasAdapter = fragment.chooseCanvasAdapter
        val canvasBean = canvasBeans[chooseCanvasAdapter.validSelectedIndex]
        val canvasProportion = canvasBean.proportion
        // An empty path means no photo was picked; with no photo, or with the selected canvas
        // proportion equal to the stored one, the dialog is skipped.
        if (fragment.photoPath.length <= 0 || canvasProportion == fragment.canvasProportion) {
            fragment.onGenerateClick()
            return
        }
        // The ref is filled only after the dialog is built, so both actions read it at click time
        // to dismiss it.
        val exposedDialog = Ref.ObjectRef<Dialog>()
        exposedDialog.element = buildCommonDialog(
            context = fragment.requireContext(),
            topImage = R.drawable.img_popup_ratio,
            title = R.string.different_aspect_ratios,
            description = R.string.dialog_aspect_ratio_desc,
            positiveText = R.string.use_input_image_ratio,
            bottomNote = R.string.resize_input_image,
            btnRes = null,
            topImageW = 180,
            topImageH = 126,
            isCanceledOnTouchOutside = false,
            isCancelable = false,
            buttonCallback = ResizeDialogConfirmAction(fragment, exposedDialog),
            bottomCallback = ResizeDialogCancelAction(fragment, exposedDialog)
        )
    }
}
