package app.util

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref

/**
 * The 500 ms click debounce of TaggedClickListener's kind 0, which the click setters of AppUtils
 * install on their views.
 */
class DebouncedClickListener(
    private val state: Ref.LongRef,
    private val delegate: (View) -> Unit
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Ignores clicks within 500 ms of the last accepted one
        val now = SystemClock.elapsedRealtime()
        if (now - state.element < 500) {
            return
        }
        state.element = now
        delegate.invoke(view)
    }
}
