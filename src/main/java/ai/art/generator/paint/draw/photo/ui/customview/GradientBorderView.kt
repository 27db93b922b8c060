/*
 * View that strokes a rounded rectangle with a left-to-right linear gradient and then fills the
 * area inside the stroke with a solid color. Width, gradient end colors, fill color and corner
 * radius come from XML attributes when attrs is given, otherwise they stay at zero, red, green and
 * transparent. Each onDraw reuses one Paint, switching it from gradient stroke to plain fill, and
 * rebuilds the gradient and inner rectangle from the current size.
 */
package ai.art.generator.paint.draw.photo.ui.customview

import ai.art.generator.paint.draw.photo.R
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View

@SuppressLint("DrawAllocation")
class GradientBorderView(
  context: Context,
  attrs: AttributeSet?
) : View(context, attrs, 0) {

  private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
  private val borderRect = RectF()

  var borderWidth: Float = 0f
  private var cornerRadius: Float = 0f

  // Config
  var borderColorStart: Int = Color.RED
  var borderColorEnd: Int = Color.GREEN
  var borderSolidColor: Int = Color.TRANSPARENT

  init {
    // Forces this view to draw in software rather than through the hardware renderer.
    setLayerType(LAYER_TYPE_SOFTWARE, null)
    attrs?.let {
      val styledAttrs = context.obtainStyledAttributes(it, R.styleable.GradientBorderView)
      // Styled attributes are read by their R.styleable.GradientBorderView indices.
      borderWidth = styledAttrs.getDimensionPixelSize(
        R.styleable.GradientBorderView_borderWidth,
        0
      ).toFloat()
      borderColorStart = styledAttrs.getColor(
        R.styleable.GradientBorderView_borderColorStart,
        Color.RED
      )
      borderColorEnd = styledAttrs.getColor(
        R.styleable.GradientBorderView_borderColorEnd,
        Color.GREEN
      )
      borderSolidColor = styledAttrs.getColor(
        R.styleable.GradientBorderView_borderSolidColor,
        Color.TRANSPARENT
      )
      cornerRadius = styledAttrs.getDimension(
        R.styleable.GradientBorderView_cornerRadius,
        0f
      )
      // Recycled once all values are read; the TypedArray must not be used after this.
      styledAttrs.recycle()
    }
  }

  /**
   * The paint must go through stroke then fill in this order, and the shader is cleared between
   * them so the fill uses borderSolidColor instead of the gradient.
   */
  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)

    // Setup gradient paint
    paint.color = Color.BLACK
    paint.style = Paint.Style.STROKE
    paint.strokeWidth = borderWidth
    // Gradient runs along the vertical center from the left edge to the right edge, and CLAMP
    // holds the end colors beyond it.
    paint.shader = LinearGradient(
      0f, height / 2f,
      width.toFloat(), height / 2f,
      borderColorStart,
      borderColorEnd,
      Shader.TileMode.CLAMP
    )

    // Stroke border
    borderRect.set(
      0f + borderWidth / 2f,
      0f + borderWidth / 2f,
      width.toFloat() - borderWidth / 2f,
      height.toFloat() - borderWidth / 2f
    )
    canvas.drawRoundRect(borderRect, cornerRadius, cornerRadius, paint)

    // Fill interior (optional solid color)
    paint.shader = null
    paint.style = Paint.Style.FILL
    paint.color = borderSolidColor
    // Inset a further half width to the stroke's inner edge; in the 100px example the fill spans 8
    // to 92, so it does not overlap the gradient.
    canvas.drawRoundRect(
      RectF(
        borderRect.left + borderWidth / 2f,
        borderRect.top + borderWidth / 2f,
        borderRect.right - borderWidth / 2f,
        borderRect.bottom - borderWidth / 2f
      ),
      cornerRadius,
      cornerRadius,
      paint
    )
  }
}
