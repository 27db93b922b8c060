/*
 * Shows placeholder, error and result drawables in a Lottie view, and runs any animatable drawable
 * only while a bound lifecycle is started. Every callback goes through setDrawable, which stops
 * the old drawable, swaps in the new one and reapplies the started flag. onStart and onStop flip
 * that flag and reapply it to the current drawable.
 */
package app.drawable.target

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.drawable.transition.TransitionTarget
import com.airbnb.lottie.LottieAnimationView

class LottieDrawableTarget(
    view: LottieAnimationView
) : ViewTarget<ImageView>, TransitionTarget, DefaultLifecycleObserver {

    /**
     * Follows the lifecycle: it is true between onStart and onStop, and false before the first
     * onStart.
     */
    var started = false

    val view: ImageView = view

    override val imageView: ImageView
        get() = view

    /**
     * Equality rests on the view alone, so two targets wrapping one view count as the same target.
     */
    override fun equals(other: Any?): Boolean {
        return this === other || other is LottieDrawableTarget && view == other.view
    }

    override fun hashCode(): Int {
        return view.hashCode()
    }

    override fun onCreate(owner: LifecycleOwner) {
    }

    override fun onDestroy(owner: LifecycleOwner) {
    }

    override fun onPause(owner: LifecycleOwner) {
    }

    override fun onResume(owner: LifecycleOwner) {
    }

    override fun onStart(owner: LifecycleOwner) {
        started = true
        updateAnimationState()
    }

    override fun onStop(owner: LifecycleOwner) {
        started = false
        updateAnimationState()
    }

    override fun onPlaceholder(drawable: Drawable?) {
        setDrawable(drawable)
    }

    override fun onError(drawable: Drawable?) {
        setDrawable(drawable)
    }

    override fun onSuccess(drawable: Drawable?) {
        setDrawable(drawable)
    }

    fun updateAnimationState() {
        (view.drawable as? Animatable)?.apply {
            if (started) start() else stop()
        }
    }

    /**
     * The outgoing drawable is stopped first so it does not keep animating after it leaves the
     * view.
     */
    fun setDrawable(drawable: Drawable?) {
        (view.drawable as? Animatable)?.stop()
        view.setImageDrawable(drawable)
        updateAnimationState()
    }
}
