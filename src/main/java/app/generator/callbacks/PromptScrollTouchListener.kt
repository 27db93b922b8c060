package app.generator.callbacks

import ai.art.generator.paint.draw.photo.R
import android.view.MotionEvent
import android.view.View

/**
 * Handles touch events on the prompt input. When the text has more lines than
 * the input shows, disables parent view scroll interception so the input can scroll.
 *
 * @property fragment A back reference to [CreateFragment] for accessing the prompt input.
 */
class PromptScrollTouchListener(private val fragment: CreateFragment) :
    View.OnTouchListener {

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        if (v == null) return false

        when (v.id) {
            R.id.enter_prompt_et -> {
                val promptInput = fragment.binding!!.enterPromptEt
                val layoutCount = promptInput.lineCount
                val maxLines = promptInput.maxLines
                // The input needs its own scrolling only when its text exceeds maxLines. The
                // parent is blocked from intercepting during the gesture and released on
                // ACTION_UP. Returning false lets the EditText still handle the event.
                if (layoutCount > maxLines) {
                    v.parent.requestDisallowInterceptTouchEvent(true)
                    if (event != null && event.action == MotionEvent.ACTION_UP) {
                        v.parent.requestDisallowInterceptTouchEvent(false)
                    }
                }
            }
        }
        return false
    }
}
