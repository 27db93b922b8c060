/*
 * Shows a notice dialog at the top of the screen when a filter result arrives, but only for a
 * result with status 1 and a non-empty url. The view button passes the stored bean and the new
 * result to ShareFilterResultAction, the cancel button dismisses the dialog, and a
 * FilterLastRequestClearer runs on every dismissal.
 */
package app.ui.base

import ai.art.generator.paint.draw.photo.R
import ai.art.generator.paint.draw.photo.model.FilterImageResultBean
import ai.art.generator.paint.draw.photo.ui.activity.MainActivity
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import app.ui.binding.TipDialogBinding
import app.util.AppUtils
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class ReEntryDialogAction(private val activity: MainActivity, private val bean: FilterImageResultBean) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        // A null argument passes the cast; an argument of any other type throws.
        val arg0 = p1 as FilterImageResultBean?
        if (arg0 == null || arg0.status != 1 || arg0.url!!.isEmpty()) {
            return
        }
        var windowDialog: AlertDialog?
        val dialogView = LayoutInflater.from(activity).inflate(R.layout.re_entry_dialog, null)
        TipDialogBinding.bind(dialogView).let { binding ->
            windowDialog = MaterialAlertDialogBuilder(activity).setView(dialogView)
                .create().apply {
                    window?.setBackgroundDrawableResource(R.color.transparent)
                    // The screen behind is dimmed to 0.80, and the dialog spans the full width,
                    // anchored to the top.
                    window?.setDimAmount(0.80f)
                    window?.attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT
                    window?.attributes?.windowAnimations = R.style.TDialogAnimation
                    window?.attributes?.gravity = Gravity.TOP
                }
            val title = activity.getString(R.string.filter_noti_in_app)
            binding.titleText.text = title
            AppUtils.setOnClickAction(binding.cancelTv, DismissDialogAction(windowDialog!!))
            AppUtils.setOnClickAction(binding.viewTv, ShareFilterResultAction(activity, bean, arg0, windowDialog!!))
            // The listener is set before show, so it also runs when the cancel or view button
            // dismisses the dialog.
            windowDialog!!.setOnDismissListener(FilterLastRequestClearer())
            windowDialog!!.show()
        }
    }
}
