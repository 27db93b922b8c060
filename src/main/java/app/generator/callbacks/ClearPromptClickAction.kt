package app.generator.callbacks

import ai.art.generator.paint.draw.photo.R
import android.view.View
import app.util.AnalyticsLogger

/**
 * Action that clears the prompt input text area when clicked, along with
 * analytics tracking for guide page interactions.
 *
 * @property fragment A back reference to [CreateFragment] to access the prompt input.
 */
class ClearPromptClickAction(private val fragment: CreateFragment) :
    Function1<View, Unit> {

    override fun invoke(v: View) {
        fragment.binding!!.apply {
            val text = enterPromptEt.text
            // The event is logged only when photo selection is visible and the prompt still holds
            // the guide's sample text. The text is cleared in every case.
            if (fragment.isSelectPhotoVisible() && text != null &&
                text.toString() == fragment.getString(R.string.main_guide_prompt)
            ) {
                AnalyticsLogger.logFirebaseEvent(
                    null,
                    "text2img_guidepage1_de_click"
                )
            }
            enterPromptEt.setText("")
        }
    }
}
