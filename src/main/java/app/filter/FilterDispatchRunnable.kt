package app.filter

import ai.art.generator.paint.draw.photo.model.FilterSubBean
import ai.art.generator.paint.draw.photo.ui.activity.filter.FilterDetailActivity
import app.ui.adapter.FilterSubAdapter2
import app.ui.base.RunnableDispatcher
import app.util.AppUtils
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator

/**
 * Runs one action chosen by actionId. arg1 to arg3 are cast to the types that action expects, so a
 * mismatched argument throws ClassCastException. The app posts only action 0.
 */
class FilterDispatchRunnable(val arg1: Any?, val arg2: Any?, val arg3: Any?, val actionId: Int) : Runnable {
    override fun run() {
        when (actionId) {
            0 -> {
                // Sets up the filter pager with its loaded style list. This is posted to the
                // pager, and it reads the pager's height, which is zero until layout has run.
                val activity = arg1 as FilterDetailActivity
                val pager = arg2 as ViewPager2
                @Suppress("UNCHECKED_CAST")
                val list = arg3 as List<FilterSubBean>

                try {
                    // The activity may already be gone by the time this posted task runs.
                    if (activity.isDestroyed) return
                    pager.orientation = ViewPager2.ORIENTATION_HORIZONTAL

                    // Side padding that centers the current page; falls back to a fixed page height when it does not fit
                    val toolbarBinding = activity.binding
                    val viewPagerHeight = toolbarBinding.viewPager.height
                    // Example with screen 1080px, pager height 900px and 16dp = 48px: extra =
                    // (1080 - 900 - 96) / 2 = 42, so spacing = 48 + 42 = 90.
                    val extra = (AppUtils.getScreenWidth() - viewPagerHeight - AppUtils.dpToPx(16) * 2) / 2
                    val spacing = AppUtils.dpToPx(16) + extra

                    var padding = spacing
                    var targetHeight = viewPagerHeight
                    // A negative extra means a square page would not fit across the screen.
                    // Padding then becomes 28dp, and the height shrinks to the screen width minus
                    // 16dp and 12dp on each side. Example: 1080 - 96 - 72 = 912px.
                    if (extra < 0) {
                        padding = AppUtils.dpToPx(28)
                        targetHeight = AppUtils.getScreenWidth() - AppUtils.dpToPx(16) * 2 - AppUtils.dpToPx(12) * 2
                        pager.layoutParams.height = targetHeight
                    }

                    val adapter = FilterSubAdapter2(targetHeight)
                    adapter.submitList(list)
                    pager.adapter = adapter
                    // currentStyleIndex holds the start index, already reset to 0 when the style
                    // was not found. The first jump is not animated.
                    pager.setCurrentItem(activity.currentStyleIndex, false)
                    pager.offscreenPageLimit = 3

                    // Child 0 of ViewPager2 is its internal RecyclerView. Side padding with
                    // clipToPadding off lets the neighbouring pages show at the edges.
                    val recyclerView = activity.binding.viewPager.getChildAt(0) as RecyclerView
                    recyclerView.apply {
                        clipToPadding = false
                        setPadding(padding, 0, padding, 0)
                    }

                    // Registered after setCurrentItem, so the initial jump is not reported to this
                    // callback.
                    pager.registerOnPageChangeCallback(FilterPageChangeCallback(activity, list))
                    
                    // Tabs act as page dots. FilterCallbacks inflates a custom indicator view for
                    // each tab.
                    TabLayoutMediator(
                        activity.binding.tabLayout, 
                        activity.binding.viewPager, 
                        FilterCallbacks(activity, 0)
                    ).attach()
                    
                    activity.binding.tabLayout.post(RunnableDispatcher(activity, 1))
                    activity.binding.tabLayout.addOnTabSelectedListener(IndicatorTabListener())
                } catch (e: Exception) {
                }
            }
        }
    }
}
