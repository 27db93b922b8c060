/*
 * Click action that empties the search input by setting its text to null.
 */
package app.ui.base

import android.view.View
import app.ui.binding.SearchInputBinding

class ClearTextAction(private val binding: SearchInputBinding) : (View) -> Unit {
    override fun invoke(p1: View) {
        binding.inputEdit.setText(null as CharSequence?)
    }
}
