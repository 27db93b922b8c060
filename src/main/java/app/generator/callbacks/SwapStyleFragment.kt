/*
 * Shows a vertical list of face-swap style sections, a loading bar, or an empty/no-network footer
 * with a tappable retry title. When online, onViewCreated asks RefaceListViewModel for the cached
 * list, and showCacheResult passes it to buildSeeAllList, which parses the JSON into
 * RefaceSeeAllBean rows for RefaceSectionAdapter. setupAdapter then either installs that adapter
 * directly for subscribers or wraps it in a native-ad adapter, and it runs again on each billing
 * event received over EventBus. The lifecycle callbacks add up the resumed time and the scroll
 * state, which onDestroy reports in one analytics event before releasing the ad wrapper.
 */
package app.generator.callbacks

import app.ui.adapter.RefaceSectionAdapter
import app.adlist.AdSizeUtils
import app.adlist.AdPlacerSettings
import app.adlist.SwapNativeAdListAdapter
import app.ads.AdManager
import ai.art.generator.paint.draw.photo.R
import ai.art.generator.paint.draw.photo.model.ObserverBillingEvent
import ai.art.generator.paint.draw.photo.model.RefaceBean
import ai.art.generator.paint.draw.photo.model.RefaceCacheBean
import ai.art.generator.paint.draw.photo.model.RefaceSeeAllBean
import ai.art.generator.paint.draw.photo.ui.activity.RefaceDetailActivity
import ai.art.generator.paint.draw.photo.ui.activity.RefaceMoreDetailActivity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import billing.ProductDetailsHelper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.safedk.android.utils.Logger
import com.tencent.mmkv.MMKV
import app.ui.binding.FragmentRefaceBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.util.startSwapFace
import app.util.AnalyticsLogger
import app.util.AppUtils
import app.util.AppUtils.setOnClickAction
import app.util.CountryCodeProvider
import app.util.ScrollTracker
import app.viewmodel.NoOpCacheConsumer
import app.viewmodel.RefaceListViewModel

class SwapStyleFragment : BindingFragment<FragmentRefaceBinding>() {
    companion object {
        private const val INITIAL_INDEX = 0
    }

    /**
     * Total milliseconds spent resumed, summed over every onResume/onPause pair; for example, two
     * visible stretches of 2000 and 3000 ms give 5000.
     */
    private var holdDuration: Long = 0
    /**
     * Timestamp of the latest onResume; onPause uses it to measure the stretch that just ended.
     */
    private var resumeTime: Long = 0
    /**
     * Assigned only in buildSeeAllList, and only when the fragment still has an activity, so other
     * callers must check isInitialized first.
     */
    private lateinit var swapStyleSeeAllAdapter: RefaceSectionAdapter

    /**
     * Seeds each new ScrollTracker and is overwritten with the tracker's position in onDestroy, so
     * a rebuilt list keeps the last known position.
     */
    private var scrollPosition=0
    private var scrollListener: ScrollTracker? = null

    private val viewModel: RefaceListViewModel by viewModels()

    /**
     * Ad wrapper built by setupAdapter when there is no active subscription; releaseAdAdapter
     * cleans it up but leaves the reference assigned.
     */
    private var adAdapter: SwapNativeAdListAdapter? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with the unregister at the end of onDestroy, so billing events only reach this
        // fragment between those two calls.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        // Capture the last scroll position and whether the list was moved
        val isVisible = scrollListener?.let {
            // The position is stored as a side effect inside let; if the list was never built, the
            // previous scrollPosition is kept and the move flag is reported as false.
            scrollPosition=it.position
            it.isActionMove
        } ?: false

        val bundle = Bundle().apply {
            putInt("Last_Pos", scrollPosition)
            putLong("Pos_Hold_Duration", holdDuration)
            putBoolean("Is_Action_Move", isVisible)
            putString("page", "swap")
        }

        AnalyticsLogger.logFirebaseEvent(bundle, "Ad_Main_Last_Position")


        super.onDestroy()

        // cleanup
        releaseAdAdapter()

        EventBus.getDefault().unregister(this)
    }

    private fun releaseAdAdapter() {
        adAdapter?.apply {
            try {
                // This can be reached twice for the same wrapper, first from setupAdapter and
                // again from onDestroy; unregistering an observer that is no longer registered
                // throws in RecyclerView, and the catch absorbs that.
                wrappedAdapter.unregisterAdapterDataObserver(dataObserver)
            } catch (_: Exception) {
            }
            positionMapper.clearAll()
            impressionTracker?.release()
        }
    }

    /**
     * Runs on the main thread because setupAdapter swaps the RecyclerView adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onObserverBillingEvent(event: ObserverBillingEvent) {
        // Events that arrive before the list exists are ignored; the list reads the subscription
        // state itself when it is first built.
        if (::swapStyleSeeAllAdapter.isInitialized)
            setupAdapter(swapStyleSeeAllAdapter)

    }

    override fun onPause() {
        super.onPause()
        holdDuration += System.currentTimeMillis() - resumeTime
    }

    override fun onResume() {
        super.onResume()
        resumeTime = System.currentTimeMillis()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AnalyticsLogger.logFirebaseEvent(null, "swap_tab_show")
        binding.apply {
            // Offline shows the no-connection footer at once and makes no fetch.
            if (CountryCodeProvider.isOnline(requireContext())) {
                loadingBar.visibility = View.VISIBLE
                // The flag defaults to true, so the first fetch delivers its result through the
                // callback. After a result is delivered the flag is stored as false, and later
                // views render through the LiveData observer instead.
                if (MMKV.defaultMMKV()
                        .decodeBool("pref_need_fetch_face_from_server", true)
                ) {
                    viewModel.fetchRefaceList { cacheBean ->

                        if (isDetached) return@fetchRefaceList
                        // The flag is cleared after any delivered result, including an empty one,
                        // so the next visit takes the LiveData path.
                        showCacheResult(cacheBean)
                        MMKV.defaultMMKV()
                            .encode("pref_need_fetch_face_from_server", false)

                    }
                } else {
                    viewModel.fetchRefaceList(NoOpCacheConsumer)
                    // Observing with viewLifecycleOwner stops updates once this view is destroyed,
                    // even though the fragment itself may live on.
                    viewModel.refaceCacheLiveData.observe(viewLifecycleOwner) { cacheBean ->
                        if (isDetached) return@observe
                        showCacheResult(cacheBean)
                    }
                }
            } else {
                footerLayout.visibility = View.VISIBLE
                contentLayout.visibility = View.GONE
                emptyImage.setImageResource(R.drawable.img_inspirations_default_noconnection)
                subtitleText.text = getString(R.string.hint_no_network)
            }


            // The title doubles as a retry button. It hides the footer and shows loading only when
            // a connection exists; otherwise the tap does nothing.
            titleText.setOnClickAction {
                if (CountryCodeProvider.isOnline(requireContext())) {
                    footerLayout.visibility = View.GONE
                    loadingBar.visibility = View.VISIBLE
                    viewModel.fetchRefaceList(RefaceCacheHandler(this@SwapStyleFragment))
                }
            }
        }
    }

    /**
     * Declared as an extension on the binding so the views can be reached directly. A null bean,
     * or one where both JSON strings are empty, shows the no-content footer. Any exception, such
     * as a JSON parse failure in buildSeeAllList, is swallowed after the loading bar has already
     * been hidden.
     */
    fun FragmentRefaceBinding.showCacheResult(cacheBean: RefaceCacheBean?) {
        try {
            loadingBar.visibility = View.GONE
            // Either source is enough; for example, an empty categoriesJson with a non-empty
            // moreCategoriesJson still shows the content layout.
            if (cacheBean?.categoriesJson?.isNotEmpty() == true || cacheBean?.moreCategoriesJson?.isNotEmpty() == true) {
                footerLayout.visibility = View.GONE
                contentLayout.visibility = View.VISIBLE
                buildSeeAllList(cacheBean)
            } else {
                footerLayout.visibility = View.VISIBLE
                contentLayout.visibility = View.GONE
                emptyImage.setImageResource(R.drawable.img_inspirations_default_nocontent)
                subtitleText.text = getString(R.string.no_more_content)
            }
        } catch (_: Exception) {
        }
    }

    /**
     * Inflates without a parent and checks each required child in a fixed order. missingId is
     * advanced just before each lookup, so the exception names the first view that was not found.
     */
    override fun createBinding(): FragmentRefaceBinding {
        val view = layoutInflater.inflate(R.layout.fragment_reface, null, false)
        // Id of the first required child view that could not be found
        var missingId = R.id.content_layout
        val contentLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.content_layout)
        if (contentLayout != null) {
            missingId = R.id.iv_hint
            val ivHint = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_hint)
            if (ivHint != null) {
                missingId = R.id.loading
                val loading = ViewBindings.findChildViewById<ProgressBar>(view, R.id.loading)
                if (loading != null) {
                    missingId = R.id.rv
                    val rv = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rv)
                    if (rv != null) {
                        missingId = R.id.try_again
                        val tryAgain = ViewBindings.findChildViewById<TextView>(view, R.id.try_again)
                        if (tryAgain != null) {
                            missingId = R.id.tv__hint
                            val tvHint = ViewBindings.findChildViewById<TextView>(view, R.id.tv__hint)
                            if (tvHint != null) {
                                missingId = R.id.view_hint
                                val viewHint = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.view_hint)
                                if (viewHint != null) {
                                    return FragmentRefaceBinding(
                                        view as ConstraintLayout,
                                        contentLayout,
                                        ivHint,
                                        loading,
                                        rv,
                                        tryAgain,
                                        tvHint,
                                        viewHint
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName returns the full "package:type/name" form, which makes the failing
        // layout id readable in the crash message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }


    /**
     * Each entry of categoriesJson becomes its own section row, while all entries of
     * moreCategoriesJson are collapsed into one trailing "more" row; for example, 3 categories
     * plus 5 more categories gives 4 rows.
     */
    private fun buildSeeAllList(cacheBean: RefaceCacheBean) {
        val list = mutableListOf<RefaceSeeAllBean>()
        if (cacheBean.categoriesJson.isNotEmpty()) {
            // The TypeToken keeps the generic List<RefaceBean> type, which Gson would otherwise
            // lose to erasure.
            val beans = Gson().fromJson<List<RefaceBean>>(
                cacheBean.categoriesJson,
                object : TypeToken<List<RefaceBean>>() {}.type
            )

            list.addAll(beans.map {
                RefaceSeeAllBean(it, null, isMore = false)
            })
        }
        if (cacheBean.moreCategoriesJson.isNotEmpty()) {
            val beans = Gson().fromJson<List<RefaceBean>>(
                cacheBean.moreCategoriesJson,
                object : TypeToken<List<RefaceBean>>() {}.type
            )
            list.add(RefaceSeeAllBean(null, beans, isMore = true))
        }

        // Returning here leaves swapStyleSeeAllAdapter unassigned and the list empty, because the
        // click callbacks below need a context.
        if (activity == null) return
        // The four callbacks, in order, handle a style tap, a category tap, a tap on one of the
        // "more" categories, and the "more" page link.
        swapStyleSeeAllAdapter = RefaceSectionAdapter(
            { styId: String, refaceBean: RefaceBean ->
                val bundle = Bundle()
                // The tapped style id is logged before the swap-face flow starts.
                bundle.putString("styId", styId)
                AnalyticsLogger.logFirebaseEvent(bundle, "swap_list_pic_select")

                val cateId = refaceBean.cateId
                val cateName = refaceBean.cateName
                startSwapFace(
                    requireContext(),
                    styId,
                    cateId,
                    cateName,
                    false,
                    false,
                    callBack = PermissionRequestAction(this)
                )
            },
            { refaceBean: RefaceBean ->
                val bundle = Bundle()
                bundle.putString("cate", refaceBean.cateName)

                val intent = Intent(requireContext(), RefaceDetailActivity::class.java)
                intent.putExtra("face_cate_id", refaceBean.cateId)
                intent.putExtra("face_cate_name", refaceBean.cateName)
                // is_more false marks a regular category; the next callback opens the same
                // activity with true.
                intent.putExtra("is_more", false)
                startActivitySafely(this, intent)

                // The interstitial is requested after the detail activity has been started, with
                // an empty continuation.
                AdManager.instance.showInterstitialOrNext(
                    requireActivity()
                ) {}
            },
            { cateId: String, cateName: String ->
                // 跳转到更多详情页
                val intent = Intent(
                    requireContext(),
                    RefaceDetailActivity::class.java
                ).apply {
                    putExtra("face_cate_id", cateId)
                    putExtra("face_cate_name", cateName)
                    putExtra("is_more", true)
                }
                startActivitySafely(this, intent)

                AdManager.instance.showInterstitialOrNext(
                    requireActivity()
                ) {}
            },
            {
                // 跳转到更多页
                val bundle = Bundle()
                bundle.putString("cate", "More")


                // The "more" page is opened without extras.
                startActivitySafely(this,Intent(
                    requireContext(),
                    RefaceMoreDetailActivity::class.java
                ))

                AdManager.instance.showInterstitialOrNext(
                    requireActivity()
                ) {}
            },
        )
        swapStyleSeeAllAdapter.submitList(list)
     // Starts a new tracker at the last saved position and attaches it, so onDestroy reads this
     // tracker.
     scrollListener= ScrollTracker(scrollPosition).apply {
            binding.rv.addOnScrollListener(this)
        }
        // A linear manager is installed, so the GridLayoutManager cast in setupAdapter fails and
        // its span setup is skipped.
        binding.rv.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)


        setupAdapter(swapStyleSeeAllAdapter)
    }

    /**
     * Called after each list build and on every billing event. Subscribers get the plain section
     * adapter; everyone else gets a fresh ad wrapper, and any previous wrapper is released first.
     */
    private fun setupAdapter(swapStyleSeeAllAdapter: RefaceSectionAdapter) {
        val adapter: RecyclerView.Adapter<*> =
            if (AppUtils.hasActiveSubscription(ProductDetailsHelper))
                swapStyleSeeAllAdapter
            else {
                releaseAdAdapter()
                adAdapter = swapStyleSeeAllAdapter.run {
                    val settings = AdPlacerSettings()

                    // Native ads go at the fixed list positions 0, 3 and 5, and placementNames is
                    // keyed by the same three positions.
                    settings.addFixedPosition(0)
                    settings.addFixedPosition(3)
                    settings.addFixedPosition(5)

                    settings.placementNames = hashMapOf(
                        0 to "AAG_MDM_NB_listR_Swap",
                        3 to "AAG_MDM_NB_listY_Swap",
                        5 to "AAG_MDM_NB_listB_Swap"
                    )

                    SwapNativeAdListAdapter(settings, this).apply {
                        notifyAllOnChange = true
                        positionMapper.adSize = AdSizeUtils.AdSize2(-1, -2)
                    }
                }
                // Safe to assert here because adAdapter was assigned just above.
                adAdapter!!

            }

        // Replacing the adapter rebinds the whole list, which is how a subscription change adds or
        // removes the ads.
        binding.rv.adapter = adapter


        // The list is linear (one section per row, ad rows included), so the span lookup below
        // applies only to a grid.
        val rvLayoutManager =
            binding.rv.layoutManager as? GridLayoutManager ?: return

        binding.rv.let {

            rvLayoutManager.spanSizeLookup =
                object : GridLayoutManager.SpanSizeLookup() {

                    // Ad rows (view type -42) take two spans
                    override fun getSpanSize(position: Int) =
                        if (it.adapter == swapStyleSeeAllAdapter)
                            // Without the ad wrapper, every row takes one span.
                            1
                        else when (adAdapter!!.getItemViewType(position)) {
                            -42 -> 2
                            else -> 1
                        }
                }
        }
    }

}

/**
 * A null intent is ignored. Otherwise the start is logged and delegated to the fragment, so the
 * fragment must still be attached when this is called.
 */
private fun startActivitySafely(fragment: Fragment, intent: Intent?) {
    Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V")
    if (intent == null) {
        return
    }
    fragment.startActivity(intent)
}
