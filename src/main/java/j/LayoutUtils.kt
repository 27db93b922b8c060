package j

import android.app.Activity
import ai.art.generator.paint.draw.photo.ui.customview.GradientBorderView
import app.util.isRtl
import util.SelectionHelper

/** The role screen's layout helpers: the layout direction and the chosen option's border. */
object LayoutUtils {
    fun isRtl(activity: Activity): Boolean = activity.isRtl()

    fun updateSelection(activity: Activity, selected: GradientBorderView, others: ArrayList<GradientBorderView>) =
        SelectionHelper.select(activity, selected, others)
}
