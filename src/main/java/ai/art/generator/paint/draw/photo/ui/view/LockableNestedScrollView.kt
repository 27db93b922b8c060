package ai.art.generator.paint.draw.photo.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.widget.NestedScrollView

/**
 * CUSTOM NESTED SCROLL VIEW
 * This custom NestedScrollView allows you to programmatically enable or disable scrolling.
 * It overrides the touch event interceptors to block scrolling when `scrollingEnabled` is false.
 */
class LockableNestedScrollView(
  context: Context,
  attrs: AttributeSet?,
  defStyleAttr: Int
) : NestedScrollView(context, attrs, defStyleAttr) {

  constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

  private var scrollingEnabled: Boolean

  init {
    scrollingEnabled = true
  }

  override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
    // When disabled, touches are not intercepted, so children still receive them.
    return scrollingEnabled && super.onInterceptTouchEvent(ev)
  }

  override fun onTouchEvent(ev: MotionEvent): Boolean {
    // Short-circuits, so super is not called and no scroll happens while disabled.
    return scrollingEnabled && super.onTouchEvent(ev)
  }

  /**
   * Takes effect from the next touch event.
   */
  fun setScrollingEnabled(scrollingEnabled: Boolean) {
    this.scrollingEnabled = scrollingEnabled
  }
}
