package app.ui.base

import ai.art.generator.paint.draw.photo.ui.activity.ImageScaleActivity
import android.graphics.RectF
import android.view.View
import app.util.AppUtils
import com.github.chrisbanes.photoview.OnMatrixChangedListener

/**
 * Keeps the zoom screen's watermark on the bottom-right corner of the shown image while it is
 * zoomed or panned (8 dp inside the corner). Without a watermark it stays hidden.
 */
class ImageScaleCallback(
    private val activity: ImageScaleActivity,
    private val showWatermark: Boolean,
) : OnMatrixChangedListener {
    override fun onMatrixChanged(rect: RectF) {
        val watermark = activity.binding.watermarkImg
        if (!showWatermark) {
            watermark.visibility = View.GONE
            return
        }
        val margin = AppUtils.dpToPx(8)
        watermark.x = rect.right - watermark.width - margin
        watermark.y = rect.bottom - watermark.height - margin
        watermark.visibility = View.VISIBLE
    }
}
