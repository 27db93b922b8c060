package app.generator.callbacks

import android.view.View
import app.util.clearForegroundSpans

/**
 * Focus-changed observer of the prompt input.
 *
 * When the input gains focus and holds text, the text is replaced by the result of
 * [clearForegroundSpans].
 */
class FocusChangeListener(
    private val fragment: CreateFragment,
) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        val b = fragment.binding!!
        val editable = b.enterPromptEt.text

        // Losing focus, or null text, leaves the input untouched. Gaining focus replaces the text
        // with the span-cleared copy.
        if (hasFocus && editable != null) {
            val plain = clearForegroundSpans(editable)
            fragment.binding!!.enterPromptEt.setText(plain)
        }
    }
}
