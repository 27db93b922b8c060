/*
 * Shows the face-swap templates of one category in a two-column grid and starts a swap for the
 * tapped template. The category id, display name and is_more flag come from the launching intent.
 * The view model fills RefaceSubAdapter, and each purchase-state update decides whether that
 * adapter is shown directly or wrapped in an AdListAdapter with ad slots. The wrapper is kept so
 * onDestroy can detach and release it.
 */
package ai.art.generator.paint.draw.photo.ui.activity

import app.ui.adapter.RefaceSubAdapter
import app.adlist.AdSizeUtils
import app.adlist.AdListAdapter
import app.adlist.AdPlacerSettings
import ai.art.generator.paint.draw.photo.R
import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewbinding.ViewBinding
import app.ui.base.BaseBindingActivity
import billing.ProductDetailsHelper
import app.ui.binding.RefaceDetailBinding
import billing.BillingStore
import app.util.startSwapFace
import app.util.AnalyticsLogger
import app.util.AppUtils.hasActiveSubscription
import app.util.AppUtils.setOnClickAction
import app.viewmodel.RepositoryViewModel

class RefaceDetailActivity : BaseBindingActivity<RefaceDetailBinding>() {
    private val viewModel: RepositoryViewModel by viewModels()
    /**
     * This is assigned only when the ad-wrapped adapter is built, and each update without a
     * subscription replaces it, so it holds the most recent wrapper.
     */
    lateinit var adAdapter: AdListAdapter
    override fun initViews() {
        // Missing extras fall back to empty strings, and is_more defaults to true.
        val id = intent.getStringExtra("face_cate_id") ?: ""
        val classId = intent.getStringExtra("face_cate_name") ?: ""
        val isMore = intent.getBooleanExtra("is_more", true)
        binding.mainToolbar.leftIcon1.setImageResource(R.drawable.ic_common_bg_return)
        binding.mainToolbar.title.text = classId
        binding.mainToolbar.leftIcon1.setOnClickAction {
            onBackPressed()
        }
        // Each tap logs swap_list_pic_select with the tapped style id as styId. It then opens the
        // swap screen with that id, the category id, the category name and is_more.
        val mAdapter = RefaceSubAdapter() {
            Bundle().also { bundle ->
                bundle.putString("styId", it)
                AnalyticsLogger.logFirebaseEvent(bundle, "swap_list_pic_select")
            }
            startSwapFace(
                this,
                it,
                id,
                classId,
                isMore,
                false,
                callBack = RefaceDetailRefreshAction(this)
            )
        }
        // Null or empty results are ignored, which leaves the adapter's current list in place; the
        // category id is passed as the last argument.
        viewModel.getRefaceList(isMore, successCB = { list ->
            if (!list.isNullOrEmpty()) {
                mAdapter.submitList(list)
            }
        }, id)
        binding.recyclerView.layoutManager = GridLayoutManager(this, 2)
        // LiveData delivers updates only while this activity is started, and every emission
        // rebuilds the adapter choice, so a purchase made later switches the grid to the plain
        // adapter.
        BillingStore.purchaseLiveData.observe(this) {
            binding.recyclerView.adapter =
                if (ProductDetailsHelper.hasActiveSubscription()) mAdapter else run {
                    // Ads sit at list positions 0, 5 and 8, and each position has its own
                    // placement name in the map.
                    AdPlacerSettings().apply {
                        addFixedPosition(0)
                        addFixedPosition(5)
                        addFixedPosition(8)
                        placementNames = HashMap<Int, String>(3).apply {
                            put(0, "AAG_MDM_NB_listR_Swap")
                            put(5, "AAG_MDM_NB_listY_Swap")
                            put(8, "AAG_MDM_NB_listB_Swap")
                        }
                    }.let { adSettings ->
                        AdListAdapter(adSettings, mAdapter).apply {
                            fullRefresh = true
                            controller.adSize = AdSizeUtils.AdSize2(-1, -2)
                        }.also { adApt ->
                            adAdapter = adApt
                        }
                    }
                }
            (binding.recyclerView.layoutManager as GridLayoutManager).spanSizeLookup =
                RefaceDetailSpanSizeLookup(
                    binding.recyclerView,
                    mAdapter,
                    this
                )

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleanup runs only if an ad wrapper was ever built. Any exception from unregistering is
        // swallowed, so the controller and impression tracker are still released.
        if (::adAdapter.isInitialized) {
            try {
                adAdapter.contentAdapter.unregisterAdapterDataObserver(adAdapter.dataObserver)
            } catch (e: Exception) {
            }
            adAdapter.controller.clearAll()
            // The ?. call skips release when the wrapper has no impression tracker.
            adAdapter.impressionTracker?.release()
        }
    }

    override fun inflateBinding(): RefaceDetailBinding {
        return RefaceDetailBinding.inflate(layoutInflater)
    }
}
