/*
 * ImageView whose drawing is clipped to its bounds with square top corners and 28dp rounded bottom
 * corners.
 */
package ai.art.generator.paint.draw.photo.ui.customview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import app.util.AppUtils

class MaskedImageView(
  context: Context,
  attrs: AttributeSet?,
  defStyleAttr: Int
) : AppCompatImageView(context, attrs, defStyleAttr) {

  constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

  private val clipPath = Path()

  override fun onDraw(canvas: Canvas) {
    // The radius is converted from dp on every draw.
    val radius = AppUtils.dpToPx(28).toFloat()

    clipPath.reset()
    // The radii array holds x,y pairs for top-left, top-right, bottom-right and bottom-left in
    // that order, so only the bottom two corners are rounded.
    clipPath.addRoundRect(
      RectF(0f, 0f, width.toFloat(), height.toFloat()),
      floatArrayOf(0f, 0f, 0f, 0f, radius, radius, radius, radius),
      Path.Direction.CW
    )

    // The clip has to be set before super.onDraw so the image pixels are cut to the path.
    canvas.clipPath(clipPath)
    super.onDraw(canvas)
  }
}
