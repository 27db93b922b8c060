package util

import ai.art.generator.paint.draw.photo.R
import ai.art.generator.paint.draw.photo.ui.customview.GradientBorderView
import android.app.Activity
import app.util.AppUtils
import app.util.setShouldOpenStorageSetting
import com.tencent.mmkv.MMKV

/**
 * The option cards of the avatar screens: the chosen card gets the green border, the others the
 * plain one (as the billing screen's plans); also the storage settings flag of the photo guide.
 */
object SelectionHelper {
    fun select(activity: Activity, selectedView: GradientBorderView, deselectedViews: List<GradientBorderView>) {
        val green = activity.resources.getColor(R.color.mask_green)
        val gray = activity.resources.getColor(R.color.product_item_bg)
        val textSelected = activity.resources.getColor(R.color.text_selected_color)
        selectedView.apply {
            borderWidth = AppUtils.dpToPx(2).toFloat()
            borderSolidColor = green
            borderColorStart = textSelected
            borderColorEnd = textSelected
            invalidate()
        }
        deselectedViews.forEach {
            it.borderWidth = 0f
            it.borderSolidColor = gray
            it.borderColorStart = gray
            it.borderColorEnd = gray
            it.invalidate()
        }
    }

    fun shouldOpenSettings(): Boolean = MMKV.defaultMMKV().decodeBool("pref_should_open_storage_setting", false)

    fun markStorageDenied(value: Boolean) = setShouldOpenStorageSetting(value)
}
