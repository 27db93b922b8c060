/*
 * Keeps the submit message's opacity in step with the issue text: 0.5 while the text is empty or
 * null, 1 once it has characters. FeedbackSubmitClickListener treats 0.5 as inactive.
 */
package app.util

import android.text.Editable
import android.text.TextWatcher
import app.ui.binding.EditDualBinding

class SubmitButtonAlphaWatcher(
    private val binding: EditDualBinding
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // no-op
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // no-op
    }

    override fun afterTextChanged(s: Editable?) {
        val isEmpty = s?.isEmpty() != false
        if (isEmpty) {
            // Reduce opacity to 50%
            if (binding.messageText.alpha == 1f) {
                binding.messageText.alpha = 0.5f
            }
        } else {
            // Full opacity
            if (binding.messageText.alpha == 0.5f) {
                binding.messageText.alpha = 1f
            }
        }
    }
}
