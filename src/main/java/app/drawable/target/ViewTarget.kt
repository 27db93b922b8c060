package app.drawable.target

import android.view.View
import android.widget.ImageView

/**
 * A drawable callback that exposes the ImageView it draws into.
 */
interface ViewTarget<T : View> : DrawableCallback {
    /** The [ImageView] that is managed by this target. */
    val imageView: ImageView
}
