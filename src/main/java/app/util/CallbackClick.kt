package app.util

import android.view.View

/**
 * A click handler that runs the optional callback and ignores the clicked view.
 */
class CallbackClick(private val callback: (() -> Unit)?) : (View) -> Unit {

    override fun invoke(v: View) {
        callback?.invoke()
    }
}
