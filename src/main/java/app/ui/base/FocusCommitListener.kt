package app.ui.base

import android.view.View
import app.ui.binding.SearchInputBinding
import app.util.clearForegroundSpans as cleanInput

/** On gaining focus, replaces the dialog's input text with its cleaned form. */
class FocusCommitListener(private val dialogBinding: SearchInputBinding) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        val editText = dialogBinding.inputEdit
        val text = editText.text
        // Text is cleaned only when focus is gained. Losing focus leaves it as typed.
        if (hasFocus && text != null) {
            editText.setText(cleanInput(text))
        }
    }
}
