package longpress

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import ui.longpress.LongPressCallback

/**
 * Calls [callback] once the view has been held down for [durationMillis]; lifting or cancelling
 * the touch earlier calls nothing. [key] travels with the listener as given and is not read here.
 */
@SuppressLint("ClickableViewAccessibility")
fun View.setLongPressEventListener(durationMillis: Long, key: String?, callback: LongPressCallback) {
    val fire = Runnable { callback.onLongPress() }
    setOnTouchListener { view, event ->
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                view.removeCallbacks(fire)
                view.postDelayed(fire, durationMillis)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> view.removeCallbacks(fire)
        }
        true
    }
}
