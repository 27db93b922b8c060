/*
 * Any click shows the watermark-removal popup, giving it a WaterMarkToggle that flips the
 * activity's watermark state.
 */
package app.filter

import ai.art.generator.paint.draw.photo.ui.activity.filter.FilterResultActivity
import android.view.View
import app.util.showWatermarkRemovePopup

class WaterMarkClickHandler(val activity: FilterResultActivity) : Function1<View, Unit> {
    override fun invoke(view: View) {
        showWatermarkRemovePopup(activity, "WaterMark", WaterMarkToggle(activity))
    }
}
