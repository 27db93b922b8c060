/*
 * Swaps each tab's indicator background between bg_indicator1 when selected and bg_indicator2 when
 * unselected, keeping the dots in step after FilterCallbacks sets the starting state.
 */
package app.filter

import ai.art.generator.paint.draw.photo.R
import android.view.View
import com.google.android.material.tabs.TabLayout

/**
 * Handles tab selection changes by updating tab view indicators.
 */
class IndicatorTabListener : TabLayout.OnTabSelectedListener {
    
    override fun onTabSelected(tab: TabLayout.Tab?) {
        val customView = tab?.customView
        val indicatorView = customView?.findViewById<View>(R.id.indicator_view)
        indicatorView?.setBackgroundResource(R.drawable.bg_indicator1)
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
        // Required by interface, no action needed
    }

    /**
     * Unlike onTabSelected, the tab is non-null here; a tab without a custom view is skipped
     * through the safe calls.
     */
    override fun onTabUnselected(tab: TabLayout.Tab) {
        val customView = tab.customView
        val indicatorView = customView?.findViewById<View>(R.id.indicator_view)
        indicatorView?.setBackgroundResource(R.drawable.bg_indicator2)
    }
}
