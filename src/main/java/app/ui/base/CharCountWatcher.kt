/*
 * Keeps a search input's clear icon, confirm button alpha and character counter in step with every
 * edit; only afterTextChanged does any work.
 */
package app.ui.base

import ai.art.generator.paint.draw.photo.R
import ai.art.generator.paint.draw.photo.ui.activity.ResultActivity
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import app.ui.binding.SearchInputBinding

class CharCountWatcher(private val binding: SearchInputBinding, private val activity: ResultActivity) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, p1: Int, p2: Int, p3: Int) {}
    override fun onTextChanged(s: CharSequence?, p1: Int, p2: Int, p3: Int) {}

    override fun afterTextChanged(editable: Editable?) {
        val edit = editable
        // A null editable counts as empty, so the clear icon is hidden.
        val ep = edit?.isEmpty() ?: true
        if (ep) {
            binding.iconImage.visibility = View.GONE
        } else {
            binding.iconImage.visibility = View.VISIBLE
        }
        activity.updateConfirmAlpha(binding)
        // A null editable counts as length 0, so the counter shows "0 /500".
        val len = edit?.length ?: 0
        binding.titleText.text = "${len} /500"
        // The counter turns red only at exactly 500 characters; 499, for example, keeps the normal
        // hint color.
        val colorRes = if (len == 500) R.color.hint_text_color_red else R.color.hint_text_color
        binding.titleText.setTextColor(activity.resources.getColor(colorRes))
    }
}
