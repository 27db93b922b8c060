/*
 * Swaps the indicator background of tabs built with the circle indicator layout. Selected tabs get
 * bg_indicator1, unselected ones get bg_indicator2, and reselection changes nothing. Tabs without
 * that custom view are left untouched.
 */
package app.ui.base

import ai.art.generator.paint.draw.photo.R
import android.view.View
import com.google.android.material.tabs.TabLayout

class TabIndicatorListener : TabLayout.OnTabSelectedListener {
    override fun onTabUnselected(tab: TabLayout.Tab) {
        val textView = tab.customView?.findViewById<View>(
            R.id.indicator_view
        )
        textView?.let {
            textView.setBackgroundResource(R.drawable.bg_indicator2)
        }
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        val textView = tab?.customView?.findViewById<View>(
            R.id.indicator_view
        )
        textView?.let {
            textView.setBackgroundResource(R.drawable.bg_indicator1)
        }
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {

    }

}
