/*
 * On a click, shows the watermark removal popup for SwapResultActivity with the string
 * SwapWatermark, passing ToggleAndRefreshAction as its callback.
 */
package app.ui.base

import ai.art.generator.paint.draw.photo.ui.activity.SwapResultActivity
import android.view.View
import app.util.showWatermarkRemovePopup

class WatermarkClickAction constructor(private val activity: SwapResultActivity) :
    (View) -> Unit {
    override fun invoke(view: View) {
        showWatermarkRemovePopup(this.activity, "SwapWatermark", ToggleAndRefreshAction(this.activity))
    }
}
