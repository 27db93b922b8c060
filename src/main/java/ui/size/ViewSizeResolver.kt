package ui.size

import android.view.View

/** Calculates the width and height of the target image from the specified [view]. */
interface ViewSizeResolver<T : View> : SizeResolver {

    val view: T

    /**
     * RealViewSizeResolver compares this flag, together with view, in equals and hashCode.
     */
    val subtractPadding: Boolean
}
