package app.util

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref

/**
 * One listener for roles chosen by kind. Kind 0 debounces a delegate click: it is the listener
 * that AppUtils' click setters install.
 */
class TaggedClickListener(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // For kind 0, first must be a Ref.LongRef holding the last accepted time, and
                // second a (View) -> Unit.
                val state = first as Ref.LongRef
                val delegate = second as (View) -> Unit
                // Ignores clicks within 500 ms of the last accepted one
                val now = SystemClock.elapsedRealtime()
                if (now - state.element < 500) {
                    return
                }
                state.element = now
                delegate.invoke(view)
            }
        }
    }
}
