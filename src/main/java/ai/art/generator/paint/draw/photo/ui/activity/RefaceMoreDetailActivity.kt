/*
 * Shows reface categories in a two-column grid and opens RefaceDetailActivity with the tapped
 * category's id and name. RefaceMoreLoadTask loads the categories on the IO dispatcher and hands a
 * non-empty list to moreAdapter. Each subscription-state emission picks the RecyclerView adapter:
 * the bare category adapter for subscribers, or an ad-wrapping adapter otherwise. It then
 * reinstalls the span lookup for the chosen adapter. onDestroy releases the most recently built ad
 * wrapper.
 */
package ai.art.generator.paint.draw.photo.ui.activity

import app.ui.adapter.RefaceMoreAdapter
import app.adlist.AdSizeUtils
import app.adlist.AdListAdapter
import app.adlist.AdPlacerSettings
import ai.art.generator.paint.draw.photo.R
import app.ads.AdManager
import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.base.BaseBindingActivity
import billing.ProductDetailsHelper
import com.safedk.android.utils.Logger
import app.ui.binding.RefaceDetailBinding
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import billing.BillingStore
import app.util.AppUtils
import app.viewmodel.RepositoryViewModel as RefaceDetailViewModel
import app.viewmodel.RefaceMoreLoadTask

class RefaceMoreDetailActivity : BaseBindingActivity<RefaceDetailBinding>() {

    private val viewModel: RefaceDetailViewModel by viewModels()

    // Wraps the category adapter with native ads; only set for users without a subscription
    lateinit var adAdapter: AdListAdapter

    override fun inflateBinding(): RefaceDetailBinding = RefaceDetailBinding.inflate(layoutInflater)

    override fun initViews() {
        binding.mainToolbar.leftIcon1.setImageResource(R.drawable.ic_common_bg_return)
        binding.mainToolbar.titleText.text = getString(R.string.more)
        AppUtils.setOnClickAction(binding.mainToolbar.leftIcon1) { onBackPressed() }

        // ── Set category click callback
        val moreAdapter = RefaceMoreAdapter { cateId, cateName ->
            val intent = Intent(this, RefaceDetailActivity::class.java).apply {
                putExtra("face_cate_id", cateId)
                putExtra("face_cate_name", cateName)
            }
            startActivityLogged(this, intent)
            // The interstitial is requested after the detail screen has been started, and its
            // empty callback means nothing more happens once it closes or is skipped.
            AdManager.instance.showInterstitialOrNext(this) {}
        }

        // Load the categories; a non-empty result is shown in the list
        viewModel.viewModelScope.launch(Dispatchers.IO, block = RefaceMoreLoadTask(viewModel) { list ->
            if (!list.isNullOrEmpty()) moreAdapter.submitList(list)
        })

        // Set before the observer is registered because the span lookup below casts this manager
        // to GridLayoutManager.
        binding.recyclerView.layoutManager = GridLayoutManager(this, 2)

        BillingStore.subscriptionState.observe(this) {
            // Subscribed users get moreAdapter directly, so adAdapter is never initialised for
            // them.
            val moreAdList: RecyclerView.Adapter<*> = if (AppUtils.isSubscribed(ProductDetailsHelper)) {
                moreAdapter
            } else {
                // Native ad slots at list positions 0, 5 and 8
                val settings = AdPlacerSettings()
                settings.addFixedPosition(0)
                settings.addFixedPosition(5)
                settings.addFixedPosition(8)
                settings.placementNames = HashMap<Int, String>(3).apply {
                    put(0, "AAG_MDM_NB_listR_Swap")
                    put(5, "AAG_MDM_NB_listY_Swap")
                    put(8, "AAG_MDM_NB_listB_Swap")
                }
                // A new wrapper is built on every non-subscribed emission, and the field keeps
                // only the latest one, which is the one cleanUpAdViews releases.
                adAdapter = AdListAdapter(settings, moreAdapter)
                adAdapter.fullRefresh = true
                // MATCH_PARENT width, WRAP_CONTENT height
                adAdapter.controller.adSize = AdSizeUtils.AdSize2(-1, -2)
                adAdapter
            }
            val recyclerView = binding.recyclerView
            recyclerView.adapter = moreAdList
            val rvM = (recyclerView.layoutManager as GridLayoutManager)
            rvM.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // Even positions take the full two columns and odd ones take one when the
                    // total count is at least twice the category count. With 4 categories and 8
                    // items, position 0 gets 2 and position 1 gets 1. With 4 categories and 6
                    // items, every row spans 2.
                    val count = recyclerView.adapter!!.itemCount
                    return if (count >= moreAdapter.currentList.size * 2) {
                        if (position % 2 == 0) 2 else 1
                    } else {
                        2
                    }
                }
            })
        }

    }

    private fun startActivityLogged(context: Context, intent: Intent?) {
        // The log line is written even when the intent is null and nothing is started.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
        if (intent == null) {
            return
        }
        context.startActivity(intent)
    }

    // Detaches the ad wrapper from the category adapter and releases its ads
    private fun cleanUpAdViews() {
        // This guard is needed because subscribers never create adAdapter, and reading it
        // uninitialised would throw.
        if (::adAdapter.isInitialized) {
            val adAdapter = adAdapter
            try {
                // A failure to unregister is swallowed so clearAll and the impression-tracker
                // release below still run.
                adAdapter.contentAdapter.unregisterAdapterDataObserver(adAdapter.dataObserver)
            } catch (e: Exception) {
            }
            adAdapter.controller.clearAll()
            adAdapter.impressionTracker?.release()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        cleanUpAdViews()
    }

}
