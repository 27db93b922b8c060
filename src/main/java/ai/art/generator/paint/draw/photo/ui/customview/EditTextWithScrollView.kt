/*
 * Lets a scrollable EditText inside a scrolling parent keep vertical drags while its text can
 * still scroll that way. Once the text reaches its top or bottom edge, the drag is handed to the
 * parent. The choice is made again on every move, and the parent may intercept once more when the
 * finger lifts.
 */
package ai.art.generator.paint.draw.photo.ui.customview

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatEditText

class EditTextWithScrollView(context: Context, attrs: AttributeSet?) : AppCompatEditText(context, attrs) {
    var oldY = 0f
    
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Records where the gesture started. Later moves are compared with this point, not
                // with the previous move.
                oldY = event.y
            }
            MotionEvent.ACTION_MOVE -> {
                // When the text can scroll both up and down, the drag stays with the EditText
                // whatever its direction.
                if (canScrollVertically(1) && canScrollVertically(-1)) {
                    parent.requestDisallowInterceptTouchEvent(true)
                } else {
                    // A negative value means the finger moved up since the down event, which
                    // scrolls content toward the bottom (direction 1). For example, down at y=300
                    // and now at 250 gives -50.
                    val newDiff = event.y - oldY
                    if (newDiff < 0) {
                        if (canScrollVertically(1)) {
                            parent.requestDisallowInterceptTouchEvent(true)
                        } else {
                            parent.requestDisallowInterceptTouchEvent(false)
                        }
                    }
                    // The finger moved down, which scrolls toward the top. A difference of exactly
                    // zero changes nothing.
                    if (newDiff > 0) {
                        if (canScrollVertically(-1)) {
                            parent.requestDisallowInterceptTouchEvent(true)
                        } else {
                            parent.requestDisallowInterceptTouchEvent(false)
                        }
                    }
                }
            }
            MotionEvent.ACTION_UP -> {
                // Allow the parent to intercept touch events once again.
                oldY = 0f
                parent.requestDisallowInterceptTouchEvent(false)
            }
        }
        
        // Handle EditText touch events.
        return super.onTouchEvent(event)
    }
}
