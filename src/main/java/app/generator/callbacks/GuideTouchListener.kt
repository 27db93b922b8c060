/*
 * Sends each touch-down on the guide overlay to the fragment's shakeIfTouchOutside, passing the
 * visible step's description view, its highlighted target and its root view. The steps are checked
 * in a fixed order: guide1, then guide2, then guide3. The fragment's binding is read again on
 * every event, and any exception thrown while reading it or calling the fragment is printed and
 * swallowed.
 */
package app.generator.callbacks

import android.view.MotionEvent
import android.view.View

/**
 * On a touch down, passes the event to the fragment together with the views
 * of whichever guide step is currently visible.
 *
 * @property fragment A back reference to [CreateFragment] for layout access.
 */
class GuideTouchListener(private val fragment: CreateFragment) : View.OnTouchListener {

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        // A null event has nothing to inspect, so it is left unhandled.
        if (event == null) return false

        try {
            if (event.action == MotionEvent.ACTION_DOWN) {
                // Only the first visible step is handled, so if guide1 and guide2 were both
                // visible, only guide1 would get the touch.
                when {
                    fragment.binding!!.guide1.visibility == View.VISIBLE -> {
                        fragment.shakeIfTouchOutside(
                            fragment.binding!!.guide1Des,
                            fragment.binding!!.enterPromptLayout,
                            event,
                            fragment.binding!!.guide1
                        )
                    }

                    fragment.binding!!.guide2.visibility == View.VISIBLE -> {
                        fragment.shakeIfTouchOutside(
                            fragment.binding!!.guide2Des,
                            fragment.binding!!.guide2Gbv,
                            event,
                            fragment.binding!!.guide2
                        )
                    }

                    fragment.binding!!.guide3.visibility == View.VISIBLE -> {
                        fragment.shakeIfTouchOutside(
                            fragment.binding!!.guide3Des,
                            fragment.binding!!.guide3Gbv,
                            event,
                            fragment.binding!!.guide3
                        )
                    }
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Always returns false, even after a shake, so the touched view still runs its own touch
        // handling.
        return false
    }
}
