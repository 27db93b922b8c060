/*
 * Flips the activity's watermarkVisible flag, then calls updateWatermarkViews to reflect the new
 * value.
 */
package app.filter

import ai.art.generator.paint.draw.photo.ui.activity.filter.FilterResultActivity

class WaterMarkToggle(val activity: FilterResultActivity) : Function0<Unit> {
    override fun invoke() {
        activity.watermarkVisible = !activity.watermarkVisible
        activity.updateWatermarkViews()
    }
}
