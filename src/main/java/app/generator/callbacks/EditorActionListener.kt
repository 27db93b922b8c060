package app.generator.callbacks

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import app.util.AppUtils

/**
 * Triggered when the user presses the "done" action on the prompt input:
 * hides the keyboard, shows the next guide page when possible and clears the focus.
 */
class EditorActionListener(
    private val fragment: CreateFragment,
) : TextView.OnEditorActionListener {

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Only the done action is consumed. Returning false for others lets the default editor
        // handling run.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            fragment.activity?.let { AppUtils.hideKeyboardFromActivity(it) }
            // Guide page 2 appears only when a prompt exists and the photo selector is visible.
            if (fragment.hasPrompt() && fragment.isSelectPhotoVisible()) {
                fragment.showGuidePage2()
            }
            fragment.binding!!.enterPromptEt.clearFocus()
            return true
        }
        return false
    }
}
