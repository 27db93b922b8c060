package app.util

import android.view.View

/**
 * A click handler that runs the optional callback, if one is set.
 */
class InvokeCallbackClick(private val callback: (() -> Unit)?) : (View) -> Unit {

    override fun invoke(v: View) {
        callback?.invoke()
    }
}
