/*
 * Keeps the prompt's clear button, character counter and generate state in step with the text
 * after each edit. Only afterTextChanged does any work.
 */
package app.generator.callbacks

import ai.art.generator.paint.draw.photo.R
import android.text.Editable
import android.text.TextWatcher
import android.view.View

/**
 * Responds to prompt text changes. Shows/hides the background image and
 * prompt label and updates the character counter.
 */
class PromptTextWatcher(private val fragment: CreateFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // No-op
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // No-op
    }

    override fun afterTextChanged(s: Editable?) {
        val hasText = s != null && s.isNotEmpty()
        fragment.binding!!.apply {
            enterPromptCloseImg.visibility = if (hasText) View.VISIBLE else View.GONE
            enterPromptLimitTv.visibility = if (hasText) View.VISIBLE else View.GONE
        }
        // The generate state is refreshed only while the select-photo area is hidden.
        if (!fragment.isSelectPhotoVisible()) {
            fragment.updateGenerateState()
        }
        // A null Editable counts as 0, and 12 characters show "12 /500".
        val length = s?.length ?: 0
        fragment.binding!!.enterPromptLimitTv.text = "$length /500"
        // The counter turns red only at exactly 500 characters; any other length, higher or lower,
        // keeps the normal hint color.
        val labelColor: Int = if (length == 500)
            R.color.hint_text_color_red
        else
            R.color.hint_text_color
        val color: Int = fragment.resources.getColor(labelColor)
        fragment.binding!!.enterPromptLimitTv.setTextColor(color)
    }
}
