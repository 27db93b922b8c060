/*
 * Lists the filters of one category in a two-column grid, taking the category id and name from
 * intent extras. Tapping a filter logs an event, opens its detail screen and then requests an
 * interstitial. The list loads on the IO dispatcher through the view model, VIP status changes go
 * to a setup observer holding the filter adapter, and onDestroy releases any ad adapter that was
 * created.
 */
package ai.art.generator.paint.draw.photo.ui.activity.filter

import app.ui.adapter.FilterSubAdapter
import app.adlist.NativeAdListAdapter
import ai.art.generator.paint.draw.photo.R
import app.ads.AdManager
import android.view.View
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ui.base.BaseBindingActivity
import billing.ProductDetailsHelper
import app.filter.AllFilterListObserver
import app.filter.AllFilterListSetup
import app.ui.binding.ListHeaderBinding
import app.ui.binding.ItemRowBinding as MainToolbarBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.util.startFilterDetail
import app.util.AnalyticsLogger
import app.util.AppUtils.setOnClickAction
import app.viewmodel.FilterListLoader
import app.viewmodel.FilterRepositoryViewModel

class FilterAllActivity : BaseBindingActivity<ListHeaderBinding>() {
    private val viewModel: FilterRepositoryViewModel by viewModels()
    lateinit var filterAdapter: FilterSubAdapter
    lateinit var adAdapter: NativeAdListAdapter

    /** Binds the layout by hand; a missing required child view fails with its resource name. */
    override fun inflateBinding(): ListHeaderBinding {
        val view = layoutInflater.inflate(R.layout.activity_filter_all, null, false)
        // Starts at the toolbar id and moves to the recycler id only once the toolbar is found, so
        // a present toolbar with an absent recycler reports recycler_view.
        var missingId = R.id.main_toolbar
        val toolbarView = ViewBindings.findChildViewById<View>(view, R.id.main_toolbar)
        if (toolbarView != null) {
            val toolbarBinding = MainToolbarBinding.bind(toolbarView)
            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recycler_view)
            if (recyclerView != null) {
                return ListHeaderBinding(view as ConstraintLayout, toolbarBinding, recyclerView)
            }
            missingId = R.id.recycler_view
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initViews() {
        // Absent extras become empty strings, so the adapter, title and loader always get non-null
        // values.
        val cateId = intent.getStringExtra("filter_cate_id").orEmpty()
        val filterCategoryName = intent.getStringExtra("filter_cate_name").orEmpty()
        binding.mainToolbar.leftIcon1.setImageResource(R.drawable.ic_common_bg_return)
        binding.mainToolbar.titleText.text = filterCategoryName
        binding.mainToolbar.leftIcon1.setOnClickAction {
            onBackPressed()
        }

        val layoutManager = GridLayoutManager(this, 2)
        binding.itemList.layoutManager = layoutManager
        filterAdapter = FilterSubAdapter(
            cateId,
            { styId, styDisplay, categoryId ->
                AnalyticsLogger.logFirebaseEvent(null, "filter_list_pic_select")
                startFilterDetail(this, styId, categoryId, styDisplay, false)
                // The interstitial is requested after the detail screen starts, and its callback
                // is empty, so nothing runs once it finishes.
                AdManager.instance.showInterstitialOrNext(this) { }
            },
        )

        // Tied to this activity's lifecycle, so the setup observer receives VIP status only while
        // the activity is active.
        ProductDetailsHelper.isPlanVip.observe(
            this,
            AllFilterListSetup(this, filterAdapter)
        )

        // The loader runs off the main thread in the view model's scope rather than the
        // activity's.
        viewModel.viewModelScope.launch(
            Dispatchers.IO,
            block = FilterListLoader(viewModel, AllFilterListObserver(this), cateId)
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // The property is lateinit and not assigned in this class, so the guard avoids an access
        // exception when no ad adapter exists.
        if (::adAdapter.isInitialized) adAdapter.let {
            try {
                // Unregistering an observer that was never registered throws, so the failure is
                // swallowed and the remaining cleanup still runs.
                it.wrappedAdapter.unregisterAdapterDataObserver(it.dataObserver)
            } catch (_: Exception) {
                // ignore
            }
            it.positionMapper.clearAll()
            it.impressionTracker?.release()
        }
    }
}
