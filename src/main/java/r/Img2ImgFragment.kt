package r

import android.graphics.Rect
import android.view.MotionEvent
import android.widget.EditText
import androidx.fragment.app.Fragment
import app.util.AppUtils

/**
 * The image-to-image page of ArtworkActivity.
 */
class Img2ImgFragment : Fragment() {

    /** A touch down outside the focused text field drops its focus and the keyboard. */
    fun dispatchTouch(ev: MotionEvent) {
        val focused = activity?.currentFocus as? EditText ?: return
        val rect = Rect()
        focused.getGlobalVisibleRect(rect)
        if (!rect.contains(ev.rawX.toInt(), ev.rawY.toInt())) {
            focused.clearFocus()
            AppUtils.hideKeyboard(requireContext(), focused)
        }
    }
}
