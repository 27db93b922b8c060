/*
 * Sets up the face-swap screen's image carousel later, as a Runnable whose untyped arguments get
 * their types from kind. For kind 0 it sizes the pages from the pager's measured height and fills
 * an ImageOverviewAdapter. It then pads the inner RecyclerView so neighbouring pages peek in, and
 * wires the page-change, tab-mediator and tab-selection listeners. It reads the activity's binding
 * and status, so it must run after layout has given the pager a height.
 */
package app.ui.base

import ai.art.generator.paint.draw.photo.model.RefaceSubBean
import ai.art.generator.paint.draw.photo.ui.activity.SwapFaceActivity
import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.ui.adapter.ImageOverviewAdapter
import app.util.AppUtils
import com.google.android.material.tabs.TabLayoutMediator

/**
 * kind 0 expects a SwapFaceActivity, its ViewPager2 and a RefaceSubBean list.
 */
class DeferredTaskRunner(val context: Context, val first: Any, val second: Any, val kind: Int) : Runnable {
    override fun run() {
        // kind selects which deferred action runs
        when (kind) {
            0 -> {
                context as SwapFaceActivity
                first as ViewPager2
                @Suppress("UNCHECKED_CAST")
                val refaceSubBeans = second as List<RefaceSubBean>
                // A destroyed activity skips all setup, and any kind other than 0 also does
                // nothing.
                if (context.isDestroyed) return

                try {
                    // size the pages so that the neighbouring items show at the sides
                    val viewPagerHeight = context.binding.viewPager.height
                    // Pages are 3:4 portrait, using integer math: a height of 800 gives 800/4*3 =
                    // 600. If dpToPx(12) is 36 on a 1080 px screen, each neighbour shows
                    // (1080-600-72)/2 = 204 px, and the side padding is 36+204 = 240.
                    var itemWidth = viewPagerHeight / 4 * 3
                    val nextItemVisibleWidth =
                        (AppUtils.getScreenWidth() - itemWidth - AppUtils.dpToPx(12) * 2) / 2
                    var currentItemHorizontalMarginPx = AppUtils.dpToPx(12) + nextItemVisibleWidth
                    // A pager too tall for the screen gives a negative peek, so width comes from
                    // the screen instead and height is reset to keep 3:4. For example, 1080-72-300
                    // = 708 wide gives 708/3*4 = 944 high.
                    if (nextItemVisibleWidth < 0) {
                        itemWidth =
                            AppUtils.getScreenWidth() - AppUtils.dpToPx(12) * 2 - AppUtils.dpToPx(50) * 2
                        first.layoutParams.height = itemWidth / 3 * 4
                        currentItemHorizontalMarginPx = AppUtils.dpToPx(60)
                    }

                    val overviewAdapter = ImageOverviewAdapter(itemWidth)
                    overviewAdapter.submitList(refaceSubBeans)
                    first.adapter = overviewAdapter
                    first.orientation = ViewPager2.ORIENTATION_HORIZONTAL
                    first.setCurrentItem(context.status, false)
                    first.offscreenPageLimit = 3
                    val childAt = context.binding.viewPager.getChildAt(0)
                    (childAt as RecyclerView).apply {
                        // Without clipToPadding set to false, the padding would hide the
                        // neighbouring pages instead of showing them.
                        clipToPadding = false
                        setPadding(currentItemHorizontalMarginPx, 0, currentItemHorizontalMarginPx, 0)
                    }
                    first.registerOnPageChangeCallback(SwapFacePageListener(context, refaceSubBeans))
                    TabLayoutMediator(
                        context.binding.tabLayout,
                        context.binding.viewPager,
                        MultiCallback(context, 0)
                    ).attach()

                    // Posted so that it runs after attach has created the tabs.
                    context.binding.tabLayout.post(TaskRunnable(context, 1))
                    context.binding.tabLayout.addOnTabSelectedListener(TabIndicatorListener())
                } catch (ignored: Exception) {
                }
            }
        }
    }
}
