/*
 * Opens the filter result screen from the notice dialog and then dismisses it. The request details
 * come from one bean and the first url entry from the other.
 */
package app.ui.base

import ai.art.generator.paint.draw.photo.model.FilterImageResultBean
import ai.art.generator.paint.draw.photo.ui.activity.MainActivity
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.util.startFilterResult

class ShareFilterResultAction(private val activity: MainActivity, private val bean: FilterImageResultBean, private val otherBean: FilterImageResultBean, private val dialog: AlertDialog) : (View) -> Unit {
    override fun invoke(p1: View) {
        // The first url entry is cast to String, and the source is tagged as
        // from_filter_notice_or_dialog.
        startFilterResult(activity, bean.proportion, bean.style, bean.cateId, bean.styleDisplay, bean.filePath, otherBean.url!![0] as String, "from_filter_notice_or_dialog", bean.request_id, bean.isFromHotSpot)
        dialog.dismiss()
    }
}
