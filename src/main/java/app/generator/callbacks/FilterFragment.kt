/*
 * Shows filters in a vertical list and a horizontal category list, both fed from one parsed filter
 * JSON. Loading goes through the view model: either a one-shot callback or the filterList LiveData
 * delivers a FilterCacheBean to updateContent, which toggles the content and footer views and
 * hands the bean to loadFilters. The vertical list's adapter is chosen by applyAdapter, which
 * wraps it in a native-ad adapter unless a subscription is active, and is chosen again whenever a
 * billing event arrives over EventBus. Visible time between resume and pause is summed and logged
 * with the last scroll position when the view is destroyed.
 */
package app.generator.callbacks

import ai.art.generator.paint.draw.photo.R
import ai.art.generator.paint.draw.photo.model.FilterBean
import ai.art.generator.paint.draw.photo.model.FilterCacheBean
import ai.art.generator.paint.draw.photo.model.ObserverBillingEvent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.adlist.AdSizeUtils
import app.adlist.AdPlacerSettings
import app.adlist.NativeAdListAdapter
import app.ui.adapter.FilterCategoryAdapter
import app.ui.adapter.FilterCategoryAdapter2
import app.ui.binding.HomeBinding
import app.util.AnalyticsLogger
import app.util.AppUtils
import app.util.AppUtils.setOnClickAction
import app.util.CountryCodeProvider
import app.util.ScrollTracker
import app.viewmodel.EmptyFilterCacheCallback
import app.viewmodel.FilterFragmentViewModel
import billing.ProductDetailsHelper
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import com.tencent.mmkv.MMKV
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FilterFragment : BindingFragment<HomeBinding>() {
    val viewModel: FilterFragmentViewModel by viewModels()

    /**
     * Ad slot positions handed to the placer; each one also needs a key in placementNames inside
     * applyAdapter, which lists 0, 3 and 6.
     */
    val adIndices = listOf(0, 3, 6)
    var isUserDragging = false
    /**
     * Timestamp of the latest onResume; onPause subtracts it to add the visible span to
     * holdDuration.
     */
    private var resumeTime = 0L
    /**
     * Total visible milliseconds over every resume and pause pair, e.g. spans of 10000 and 5000
     * give 15000; it is never reset here, so it spans the fragment instance rather than a single
     * view.
     */
    private var holdDuration = 0L
    private var adAdapter: NativeAdListAdapter?= null
    /**
     * Scroll position seeded into each new ScrollTracker and refreshed from it in onDestroyView,
     * so a recreated view's tracker starts where the previous one ended.
     */
    private var lastPosition = 0
    private var filterAdapter: FilterCategoryAdapter2? = null
    var categoryAdapter: FilterCategoryAdapter? = null
    private var scrollTracker: ScrollTracker? = null

    /**
     * Binds the layout by hand: the view is inflated without a parent, each required child is
     * checked, and the root must be a ConstraintLayout or the cast below throws
     * ClassCastException.
     */
    override fun createBinding(): HomeBinding {
        val view = layoutInflater.inflate(R.layout.fragment_filter, null, false)
        // Each required child is looked up in turn; the first missing one is reported
        var missingId = R.id.content_layout
        val contentLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.content_layout)
        if (contentLayout != null) {
            missingId = R.id.iv_hint
            val hintImage = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_hint)
            if (hintImage != null) {
                missingId = R.id.loading
                val loading = ViewBindings.findChildViewById<ProgressBar>(view, R.id.loading)
                if (loading != null) {
                    missingId = R.id.rv
                    val list = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rv)
                    if (list != null) {
                        missingId = R.id.rvCategory
                        val categoryList = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rvCategory)
                        if (categoryList != null) {
                            missingId = R.id.try_again
                            val tryAgain = ViewBindings.findChildViewById<TextView>(view, R.id.try_again)
                            if (tryAgain != null) {
                                missingId = R.id.tv__hint
                                val hintText = ViewBindings.findChildViewById<TextView>(view, R.id.tv__hint)
                                if (hintText != null) {
                                    missingId = R.id.view_hint
                                    val hintLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.view_hint)
                                    if (hintLayout != null) {
                                        return HomeBinding(
                                            view as ConstraintLayout, contentLayout, hintImage, loading, list,
                                            categoryList, tryAgain, hintText, hintLayout
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the first absent id into its package-qualified name, so the
        // exception names the missing view.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // Registering here and unregistering in onDestroyView ties billing events to the view's
        // life; EventBus throws if the same subscriber registers twice, so the pair must stay
        // balanced.
        EventBus.getDefault().register(this)
        return view
    }

    override fun onDestroyView() {
        // Defaults used when no tracker was created: the previous lastPosition and no move action.
        var isActionMove = false
        scrollTracker?.let {
            lastPosition = it.position
            isActionMove = it.isActionMove
        }
        val bundle = Bundle().apply {
            putInt("Last_Pos", lastPosition)
            putLong("Pos_Hold_Duration", holdDuration)
            putBoolean("Is_Action_Move", isActionMove)
            putString("page", "filter")
        }
        // Reports the last position, total visible time and whether a move action was seen, tagged
        // with the filter page.
        AnalyticsLogger.logFirebaseEvent(bundle, "Ad_Main_Last_Position")

        EventBus.getDefault().unregister(this)
        // Detaches the ad wrapper from the filter adapter and clears its state before the view
        // goes away.
        releaseAdAdapter()
        super.onDestroyView()

    }

    private fun releaseAdAdapter() {
        adAdapter?.let { adapter ->
           try {
                // Any exception from detaching the observer is swallowed so the mapper clear and
                // tracker release below still run.
                adapter.wrappedAdapter.unregisterAdapterDataObserver(adapter.dataObserver)
            } catch (e: Exception) { /* ignore */
            }
            adapter.positionMapper.clearAll()
            adapter.impressionTracker?.release()
        }
    }

    /**
     * Delivered on the main thread because applyAdapter sets the list's adapter; it runs only
     * while registered, between onCreateView and onDestroyView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onObserverBillingEvent(event: ObserverBillingEvent) {
        filterAdapter?.let {
            // Re-checks the subscription: a subscriber gets the bare filter adapter, anyone else
            // gets a freshly built ad wrapper.
            applyAdapter(it)
        }
    }

    override fun onPause() {
        super.onPause()
        // Adds the time since the matching onResume; e.g. resumed at 1000 and paused at 4000 adds
        // 3000.
        holdDuration += System.currentTimeMillis() - resumeTime
    }

    override fun onResume() {
        super.onResume()
        resumeTime = System.currentTimeMillis()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When the region check fails, nothing is fetched and the no-network footer is shown
        // instead.
        if (CountryCodeProvider.isChinaRegion(requireContext())) {
            binding.progressBar.visibility = View.VISIBLE
            // The flag defaults to true, so the first run takes the callback route; once a result
            // arrives it is set to false and later views rely on the filterList LiveData.
            if (MMKV.defaultMMKV().decodeBool("pref_need_fetch_filter_from_server", true)) {
                viewModel.fetchFilterList { bean ->
                    if(!this.isDetached){
                        this.updateContent(bean)
                        // 后续不再走这里
                        MMKV.defaultMMKV().encode("pref_need_fetch_filter_from_server", false)
                    }
                }
            } else {
                // Here the fetch callback does nothing; results arrive through filterList,
                // observed with the view's lifecycle so observation stops when the view is
                // destroyed.
                viewModel.fetchFilterList(EmptyFilterCacheCallback)
                viewModel.filterList.observe(viewLifecycleOwner) { bean ->
                    if(!this.isDetached){
                        this.updateContent(bean)
                    }
                }
            }
        } else {
            binding.footerLayout.visibility = View.VISIBLE
            binding.contentLayout.visibility = View.GONE
            binding.imageView.setImageResource(R.drawable.img_inspirations_default_noconnection)
            binding.textTwo.text = getString(R.string.hint_no_network)
        }

        // Retry hides the footer, shows progress and fetches again through FilterCacheHandler, but
        // only when the region check passes.
        binding.textOne.setOnClickAction {
            if (CountryCodeProvider.isChinaRegion(requireContext())) {
                binding.footerLayout.visibility = View.GONE
                binding.progressBar.visibility = View.VISIBLE
                viewModel.fetchFilterList(FilterCacheHandler(this))
            }
        }

        val context = requireContext()
        // 初始化Adapter
        filterAdapter = FilterCategoryAdapter2(
            StyleSelectHandler(context, this),
            FilterClickHandler(context, this)
        )
        binding.listOne.run {
            layoutManager = LinearLayoutManager(context)
            addOnScrollListener(StyleScrollListener(this@FilterFragment, binding.listOne))
            filterAdapter?.also {
                // The tracker starts from lastPosition and is kept in a field so onDestroyView can
                // read its final position.
                scrollTracker = ScrollTracker(lastPosition)
                this.addOnScrollListener(scrollTracker!!)
                applyAdapter(it)
            }
        }
        // Tapping a category is routed to SelectStyleAction with this fragment.
        categoryAdapter = FilterCategoryAdapter(SelectStyleAction(this))
        binding.listTwo.run {
            AppUtils.setupHorizontalList(this, 28)
            adapter = categoryAdapter
            // Item change animations are turned off for the category list.
            itemAnimator = null
        }

        // View-model updates drive scrolling: firstVisiblePosition goes through
        // ScrollToStyleAction, selectedCategoryPosition through a smooth scroller.
        viewModel.firstVisiblePosition.observe(viewLifecycleOwner,(ScrollToStyleAction(this)))
        val smoothScroller = TopSmoothScroller(context)
        viewModel.selectedCategoryPosition.observe(viewLifecycleOwner, SmoothScrollAction(smoothScroller, this))
    }

    /**
     * Picks the vertical list's adapter: with an active subscription the filter adapter is set as
     * it is; otherwise any previous ad wrapper is released and a new one wraps the filter adapter
     * with ads at 0, 3 and 6, each with its own placement name.
     */
    private fun applyAdapter(adapter: FilterCategoryAdapter2) {
        // The local shadows the parameter so it can hold either the plain adapter or the wrapper.
        var adapter: RecyclerView.Adapter<*> = adapter
        if (!AppUtils.hasActiveSubscription(ProductDetailsHelper)) {
            releaseAdAdapter()
            adAdapter = NativeAdListAdapter(
                AdPlacerSettings().apply {
                    adIndices.forEach {
                        addFixedPosition(it)
                    }
                    placementNames = hashMapOf(
                        0 to "AAG_MDM_NB_listR_AF",
                        3 to "AAG_MDM_NB_listY_AF",
                        6 to "AAG_MDM_NB_listB_AF"
                    )
                },
                adapter,
                false
            ).apply {
                notifyAllOnChange = true
                // Ad rows fill the list's width and size their height to content.
                positionMapper.adSize = AdSizeUtils.AdSize2(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            adapter = adAdapter!!
        }
        binding.listOne.adapter = adapter
    }

    private fun loadFilters(bean: FilterCacheBean) {
        // Malformed JSON throws JsonParseException here, which updateContent catches to show the
        // no-content footer.
        val filterList: List<FilterBean> = Gson().fromJson(bean.json, object : TypeToken<List<FilterBean>>() {}.type)
        // An empty list leaves both adapters with their previous items, although updateContent has
        // already made the content visible.
        if (filterList.isNotEmpty()) {
            filterAdapter?.submitList(filterList)
            categoryAdapter?.submitList(filterList)
        }
    }

    /**
     * A null bean or empty JSON shows the no-content footer. A parse failure also shows the
     * no-content footer, so retry can be used.
     */
    fun updateContent(bean: FilterCacheBean?){
        // Progress is hidden first; any exception other than a JSON parse failure is swallowed,
        // leaving the views in whatever state they had reached.
        try {
            binding.progressBar.visibility = View.GONE
            // Only a non-null bean with non-empty json shows content; a null bean or null json
            // falls through to the footer.
            if (bean?.json?.isNotEmpty() == true) {
                binding.footerLayout.visibility = View.GONE
                binding.contentLayout.visibility = View.VISIBLE
                loadFilters(bean)
            } else {
                binding.footerLayout.visibility = View.VISIBLE
                binding.contentLayout.visibility = View.GONE
                binding.imageView.setImageResource(R.drawable.img_inspirations_default_nocontent)
                binding.textTwo.text = getString(R.string.hint_no_content)
            }
        } catch (e: JsonParseException) {
            binding.footerLayout.visibility = View.VISIBLE
            binding.contentLayout.visibility = View.GONE
            binding.imageView.setImageResource(R.drawable.img_inspirations_default_nocontent)
            binding.textTwo.text = getString(R.string.hint_no_content)
        } catch (e: Exception) {
        }
    }

    companion object {
        const val INITIAL_TAB = 0
    }
}
