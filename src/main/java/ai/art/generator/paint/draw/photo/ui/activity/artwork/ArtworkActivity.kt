/*
 * Hosts the text-to-image and image-to-image screens as two pages of a view pager with a custom
 * tab strip. initViews registers the activity on EventBus, creates both fragments with the same
 * hotspot arguments, gives them to the pager and builds a custom view for each tab whose indicator
 * IndicatorTabListener toggles. currentPage is updated by the page listener and decides which
 * fragment gets the ACTION_DOWN touches that dispatchTouchEvent forwards. Two EventBus
 * subscribers, active until onDestroy unregisters them, fill the text page from an inspiration
 * event and show or hide a guide mask that also re-enables swiping.
 */
package ai.art.generator.paint.draw.photo.ui.activity.artwork

import ai.art.generator.paint.draw.photo.R
import ai.art.generator.paint.draw.photo.model.InspirationSubBean
import ai.art.generator.paint.draw.photo.model.RefreshGuideEvent
import ai.art.generator.paint.draw.photo.ui.customview.ToggleableViewPager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import androidx.viewpager.widget.ViewPager
import app.util.AnalyticsLogger
import com.google.android.material.tabs.TabLayout
import app.ui.binding.ArtworkBinding
import app.ui.binding.ItemRowBinding as ToolbarBinding
import app.ui.base.BaseBindingActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import p.ArtworkPagerAdapter
import r.Img2ImgFragment
import r.Txt2ImgFragment
import t.isPad
import app.util.AppUtils.setOnClickAction
import app.util.AnalyticsLogger.logFirebaseEvent as trackClick

class ArtworkActivity : BaseBindingActivity<ArtworkBinding>() {

    /**
     * Index of the selected pager page, where 0 is the text fragment and 1 the image fragment;
     * dispatchTouchEvent reads it.
     */
    private var currentPage = 0
    /**
     * Both fragment fields stay null until initViews; touch forwarding and the inspiration event
     * reach the fragments through them.
     */
    private var txt2ImgFragment: Txt2ImgFragment? = null
    private var img2ImgFragment: Img2ImgFragment? = null

    /**
     * Shows the indicator inside a tab's custom view when the tab is selected and hides it when
     * unselected, so it works only after every tab has been given the custom layout.
     */
    private class IndicatorTabListener : TabLayout.OnTabSelectedListener {

        override fun onTabSelected(tab: TabLayout.Tab?) {
            val indicator = tab?.customView?.findViewById<View>(R.id.indicator)
            indicator?.isVisible = true
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
            val indicator = tab!!.customView?.findViewById<View>(R.id.indicator)
            indicator?.isVisible = false
        }

        override fun onTabReselected(tab: TabLayout.Tab?) {
        }
    }

    override fun inflateBinding(): ArtworkBinding {
        val view = layoutInflater.inflate(R.layout.activity_artwork, null, false)
        // missingId is advanced before each lookup, so the exception names the first required view
        // not found, checked in the order toolbar, mask, tab layout, pager.
        var missingId = R.id.main_toolbar
        val toolbar = ViewBindings.findChildViewById<View>(view, R.id.main_toolbar)
        if (toolbar != null) {
            val toolbarBinding = ToolbarBinding.bind(toolbar)
            missingId = R.id.mask
            val mask = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.mask)
            if (mask != null) {
                missingId = R.id.tab_layout
                val tabLayout = ViewBindings.findChildViewById<TabLayout>(view, R.id.tab_layout)
                if (tabLayout != null) {
                    missingId = R.id.view_pager
                    val viewPager = ViewBindings.findChildViewById<ToggleableViewPager>(view, R.id.view_pager)
                    if (viewPager != null) {
                        return ArtworkBinding(view as ConstraintLayout, toolbarBinding, mask, tabLayout, viewPager)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initViews() {
        AnalyticsLogger.logFirebaseEvent(null, "create_art_page_show")

        // Pairs with the unregister in onDestroy; the two subscriber methods receive events only
        // between these calls.
        EventBus.getDefault().register(this)

        binding.mainToolbar.leftIcon.setImageResource(R.drawable.ic_back_white)
        binding.mainToolbar.leftIcon.setOnClickAction { onBackPressed() }

        binding.mainToolbar.titleText.text = getString(R.string.text_to_artwork)
        val fragments = mutableListOf<Fragment>()
        val isFromHotspot = intent.getBooleanExtra("is_from_hotspot", false)
        val hotspotSource  = intent.getStringExtra("hotspot_source")

        val textFragment = Txt2ImgFragment().apply {
            val bundle = Bundle()
            bundle.putBoolean("is_from_hotspot", isFromHotspot)
            bundle.putString("hotspot_source", hotspotSource)
            arguments = bundle
        }
        txt2ImgFragment = textFragment
        val imageFragment = Img2ImgFragment().apply {
            val bundle = Bundle()
            bundle.putBoolean("is_from_hotspot", isFromHotspot)
            bundle.putString("hotspot_source", hotspotSource)
            arguments = bundle
        }
        img2ImgFragment = imageFragment
        fragments.add(textFragment)
        fragments.add(imageFragment)

        // The adapter's list is cleared and refilled so that page 0 is the text fragment and page
        // 1 the image fragment; dispatchTouchEvent and the tab titles depend on this order.
        val pagerAdapter = ArtworkPagerAdapter(supportFragmentManager)
        pagerAdapter.fragments.apply {
            clear()
            addAll(fragments)
        }

        // The pager opens on the text page without a selection callback, so that page's click
        // event is logged here once.
        AnalyticsLogger.logFirebaseEvent(null, "create_art_txt2img_click")
        binding.viewPager.adapter = pagerAdapter

        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                currentPage = position
                when {
                    // The position is bounds-checked before indexing, and each page type logs its
                    // own click event.
                    position in 0 until fragments.size -> {
                        when (fragments[position]) {
                            is Txt2ImgFragment -> {
                                trackClick(null, "create_art_txt2img_click")
                            }

                            is Img2ImgFragment -> {
                                trackClick(null, "create_art_img2img_click")
                            }
                        }
                    }
                }
            }
        })

        // Tab i takes titles[i], so this order must match the order of the fragments.
        val titles = intArrayOf(R.string.text_to_image, R.string.image_to_image)
        // Old listeners are cleared before setupWithViewPager attaches the tabs;
        // IndicatorTabListener is added only after the custom views exist.
        binding.tabLayout.clearOnTabSelectedListeners()
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        for (i in 0 until binding.tabLayout.tabCount) {
            binding.tabLayout.getTabAt(i)?.apply {
                val tabView = LayoutInflater.from(this@ArtworkActivity)
                    .inflate(R.layout.custom_artwork_indicator_layout, null, false)
                // The same missing-id scheme applies to each tab layout; only tab 0 starts with a
                // visible indicator, matching the pager's first page.
                var missingId = R.id.indicator
                val indicator = ViewBindings.findChildViewById<View>(tabView, R.id.indicator)
                if (indicator != null) {
                    missingId = R.id.title
                    val title = ViewBindings.findChildViewById<TextView>(tabView, R.id.title)
                    if (title != null) {
                        val root = tabView as ConstraintLayout
                        title.text = getString(titles[i])
                        indicator.isVisible = i == 0
                        customView = root
                        // This leaves only the apply block, so the loop goes on to the next tab;
                        // the throw below runs only when a lookup failed.
                        return@apply
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: " + tabView.resources.getResourceName(missingId)
                )
            }
        }
        binding.tabLayout.addOnTabSelectedListener(IndicatorTabListener())

        // On tablets swiping starts off; onRefreshGuideEvent turns it back on when the mask is
        // hidden.
        if (isPad()) {
            binding.viewPager.swipeEnabled = false
        }
    }

    /**
     * Each ACTION_DOWN goes to the current page's fragment before normal dispatch; any exception
     * from that forwarding is swallowed so the event still reaches super. Page 0 with no text
     * fragment forwards nothing.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        try {
            if (ev != null && ev.action == MotionEvent.ACTION_DOWN) {
                val page = currentPage
                val fragment = txt2ImgFragment
                if (page == 0 && fragment != null) {
                    fragment.dispatchTouch(ev)
                } else if (page == 1) {
                    img2ImgFragment?.dispatchTouch(ev)
                }
            }
        } catch (e: Exception) {
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventRefreshInspiration(event: InspirationSubBean) {
        val prompt = event.prompt
        val styleId = event.sty_id
        // Acts only when both prompt and style id are non-empty. For example, with the style at
        // index 3 and the old selection 0, selectedIndex becomes 3 and rows 0 and 3 are redrawn.
        // If the style is not found, the selection stays, but the prompt, updateStyles and the
        // scroll reset still run.
        if (prompt.isNotEmpty() && styleId.isNotEmpty()) {
            val fragment = txt2ImgFragment
            if (fragment != null) {
                // The text fragment's view must exist when the event arrives, since its binding is
                // dereferenced here.
                val binding = fragment.binding!!
                binding.prompt.setText(prompt)
                val adapter = fragment.styleAdapter
                val indexList = adapter.styles.map { it.s_id }
                val index = indexList.indexOf(styleId)
                if (index != -1) {
                    val oldIndex = adapter.selectedIndex
                    adapter.selectedIndex = index
                    adapter.notifyItemChanged(oldIndex)
                    adapter.notifyItemChanged(adapter.selectedIndex)
                }
                fragment.updateStyles()
                fragment.binding!!.scroll.scrollTo(0, 0)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshGuideEvent(event: RefreshGuideEvent) {
        // Hiding the mask also turns swiping on; showing it leaves the swipe state unchanged.
        binding.mask.isVisible = event.show
        if (!event.show) {
            binding.viewPager.swipeEnabled = true
        }
    }

}
