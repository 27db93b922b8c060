/*
 * Shows the original bitmap over the filtered result while a finger is held on the view, and hides
 * it again on release or cancel.
 */
package app.filter

import ai.art.generator.paint.draw.photo.ui.activity.filter.FilterResultActivity
import android.graphics.Bitmap
import android.view.MotionEvent
import android.view.View

internal class CompareTouchListener(
    private val activity: FilterResultActivity,
    private val bitmap: Bitmap
) : View.OnTouchListener {
    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        if (view != null && event != null) {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    activity.binding.originalPreview.setImageBitmap(bitmap)
                    activity.binding.originalPreview.visibility = View.VISIBLE
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    activity.binding.originalPreview.visibility = View.GONE
                }
            }
        }
        // Returning true consumes the DOWN, so this view keeps getting the UP or CANCEL that hides
        // the preview.
        return true
    }
}
