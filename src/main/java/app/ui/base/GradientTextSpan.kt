/*
 * Colours the covered text with a gradient by setting the given LinearGradient as the text paint's
 * shader.
 */
package app.ui.base

import android.graphics.LinearGradient
import android.text.TextPaint
import android.text.style.CharacterStyle

class GradientTextSpan(val gradient: LinearGradient) : CharacterStyle() {

    override fun updateDrawState(paint: TextPaint) {
        paint.shader = gradient
    }

}
