/*
 * Suspends until the view reports a size. A size ViewSizeHelper can already give is returned at
 * once; otherwise a pre-draw listener waits for layout and resumes the coroutine with the first
 * size it gets.
 */
package ui.size

import ai.art.generator.paint.draw.photo.model.ViewSizeHelper
import android.view.View
import android.view.ViewTreeObserver
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/** Resolve the size of [view] by waiting for the view to be laid out. */
class RealViewSizeResolver<T : View>(
    override val view: T,
    override val subtractPadding: Boolean,
) : ViewSizeResolver<T> {
    override suspend fun size(): Size2 {
        // Return any existing measured size for the view.
        ViewSizeHelper.getSize(this)?.let { return it }

        // Wait for the next pre-draw then get the view's size.
        val observer = view.viewTreeObserver
        return suspendCancellableCoroutine { continuation ->
            val preDrawListener = object : ViewTreeObserver.OnPreDrawListener {
                // Guards against resuming twice if onPreDraw fires again before the listener is
                // removed.
                private var resumed = false

                override fun onPreDraw(): Boolean {
                    ViewSizeHelper.getSize(this@RealViewSizeResolver)?.let { size ->
                        if (observer.isAlive) {
                            // The captured observer may have died and been replaced, and then the
                            // listener is removed from the view's current observer.
                            observer.removeOnPreDrawListener(this)
                        } else {
                            view.viewTreeObserver.removeOnPreDrawListener(this)
                        }
                        if (!resumed) {
                            resumed = true
                            continuation.resume(size)
                        }
                    }
                    // Returning true never blocks the draw; frames without a size just keep the
                    // listener waiting.
                    return true
                }
            }

            observer.addOnPreDrawListener(preDrawListener)

            // Cancellation detaches the listener so it holds no reference to a finished
            // continuation.
            continuation.invokeOnCancellation {
                if (observer.isAlive) {
                    observer.removeOnPreDrawListener(preDrawListener)
                } else {
                    view.viewTreeObserver.removeOnPreDrawListener(preDrawListener)
                }
            }
        }
    }

    override fun equals(other: Any?) = this === other ||
        other is RealViewSizeResolver<*> &&
        view == other.view &&
        subtractPadding == other.subtractPadding

    override fun hashCode(): Int {
        var result = view.hashCode()
        result = 31 * result + subtractPadding.hashCode()
        return result
    }
}
