/*
 * Click action that dismisses the result screen's back dialog, doing nothing when none is set.
 */
package app.ui.base

import ai.art.generator.paint.draw.photo.ui.activity.SwapResultActivity
import android.view.View

class DismissProgressAction(private val activity: SwapResultActivity) : (View) -> Unit {
    override fun invoke(p1: View) {
        activity.backDialog?.dismiss()
    }
}
