/*
 * Full-view dimming overlay for guided steps that punches a rounded transparent hole at
 * cutoutRect. It consumes every touch except those landing inside passThroughRect, and those are
 * left for views underneath. Both rectangles are in this view's own coordinates and are
 * independent, so a touch inside the cutout but outside passThroughRect is still swallowed.
 */
package ai.art.generator.paint.draw.photo.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

class GuideOverlayView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

  private val overlayPaint =
    Paint(Paint.ANTI_ALIAS_FLAG).apply {
      color = Color.parseColor("#B3121313")
    }
  private val clearPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
    // CLEAR sets the covered pixels to fully transparent, erasing the dimming drawn before it.
    xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR) // để tạo lỗ hisngf triion
  }

  var cutoutRect: RectF? = null
  var passThroughRect: RectF? = null // vùng cho phép chạm xuyên

  init {
    // Dùng hardware layer
    setLayerType(LAYER_TYPE_HARDWARE, null)
  }

  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)
    canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), overlayPaint)
    // Drawn after the dim fill with a fixed 20px corner radius; when the rect is null the whole
    // view stays dimmed.
    cutoutRect?.let { canvas.drawRoundRect(it, 20f, 20f, clearPaint) }
  }

  override fun onTouchEvent(event: MotionEvent): Boolean {
    val x = event.x
    val y = event.y
    val pass = passThroughRect
    if (pass != null && pass.contains(x, y)) {
      // Returning false leaves the event unhandled, so the parent can offer it to views behind
      // this overlay.
      return false
    }
    return true
  }
}
