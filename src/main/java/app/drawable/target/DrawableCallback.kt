/*
 * Declares the main-thread callbacks a target receives for placeholder, error and success
 * drawables.
 */
package app.drawable.target

import android.graphics.drawable.Drawable
import androidx.annotation.MainThread

interface DrawableCallback {

    @MainThread
    fun onPlaceholder(drawable: Drawable?)

    @MainThread
    fun onError(drawable: Drawable?)

    @MainThread
    fun onSuccess(drawable: Drawable?)

}
