/*
 * Picks and attaches the filter grid's adapter when invoked, and ignores its argument. Subscribers
 * get the filter adapter directly, and everyone else gets it wrapped in a native ad adapter with
 * ads at three fixed positions. It then installs AdSpanSizeLookup so that ad rows span the grid.
 * In the wrapped case, activity.adAdapter is assigned before the lookup is created and queried.
 */
package app.filter

import ai.art.generator.paint.draw.photo.ui.activity.filter.FilterAllActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adlist.AdSizeUtils
import app.adlist.AdPlacerSettings
import app.adlist.NativeAdListAdapter
import app.ui.adapter.FilterSubAdapter
import app.ui.binding.ListHeaderBinding
import app.util.AppUtils
import billing.ProductDetailsHelper
import java.util.HashMap

class AllFilterListSetup(private val activity: FilterAllActivity, private val subAdapter: FilterSubAdapter) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        activity.binding.run {
            itemList.apply {
                // The subscription state is read each time this runs, so the adapter choice
                // follows the state at that moment.
                val isPremium = AppUtils.hasActiveSubscription(ProductDetailsHelper)
                val snapshot: RecyclerView.Adapter<*> = if (isPremium) {
                    subAdapter
                } else {
                    // Native ads at fixed list positions for non-subscribers
                    val placerSettings = AdPlacerSettings()
                    placerSettings.addFixedPosition(0)
                    placerSettings.addFixedPosition(5)
                    placerSettings.addFixedPosition(8)
                    // Each fixed position is keyed to its own placement name, so these keys must
                    // match the positions added above.
                    val map = HashMap<Int, String>(3)
                    map.put(0, "AAG_MDM_NB_listR_AF")
                    map.put(5, "AAG_MDM_NB_listY_AF")
                    map.put(8, "AAG_MDM_NB_listB_AF")
                    placerSettings.placementNames = map
                    activity.adAdapter = NativeAdListAdapter(
                        placerSettings, subAdapter, true
                    )
                    activity.adAdapter.notifyAllOnChange = true
                    val controller = activity.adAdapter.positionMapper
                    controller.adSize = AdSizeUtils.AdSize2(
                        -1, -2
                    )
                    activity.adAdapter
                }
                adapter = snapshot
                // The cast expects the list to already have a GridLayoutManager, and any other
                // manager throws ClassCastException.
                val layoutManager = layoutManager as GridLayoutManager
                layoutManager.spanSizeLookup = AdSpanSizeLookup(this@apply, subAdapter, activity)
            }
        }
    }
}
