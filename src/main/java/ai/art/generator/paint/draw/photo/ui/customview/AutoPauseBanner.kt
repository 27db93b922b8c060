/*
 * Makes a Banner start its automatic paging when the view becomes visible and stop it when it is
 * hidden, acting only when the aggregated visibility changes.
 */
package ai.art.generator.paint.draw.photo.ui.customview

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import com.youth.banner.Banner
import com.youth.banner.adapter.BannerAdapter

class AutoPauseBanner<T, BA : BannerAdapter<T, out RecyclerView.ViewHolder>>(context: Context, attrs: AttributeSet?) : Banner<T, BA>(context, attrs, 0) {
    /**
     * Null until the first callback, so the first report always calls start or stop. After that,
     * repeated reports of the same value are ignored.
     */
    private var lastVisible: Boolean? = null
    override fun onVisibilityAggregated(isVisible: Boolean) {
        super.onVisibilityAggregated(isVisible)

        if (lastVisible == isVisible) return

        if (isVisible) {
            start()
        } else {
            stop()
        }

        lastVisible = isVisible
    }
}
