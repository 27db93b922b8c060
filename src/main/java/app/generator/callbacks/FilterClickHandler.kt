/*
 * Opens FilterAllActivity for a clicked filter, passing the item's category id and name as extras,
 * then requests an interstitial ad.
 */
package app.generator.callbacks

import ai.art.generator.paint.draw.photo.model.FilterBean
import ai.art.generator.paint.draw.photo.ui.activity.filter.FilterAllActivity
import app.ads.AdManager
import android.content.Context
import android.content.Intent

/**
 * Handles filter item clicks
 */
class FilterClickHandler(
    private val context: Context,
    private val fragment: FilterFragment
) : (FilterBean) -> Unit {
    override fun invoke(filterBean: FilterBean) {
        val intent = Intent(context, FilterAllActivity::class.java)
        intent.putExtra("filter_cate_id", filterBean.cateId)
        intent.putExtra("filter_cate_name", filterBean.cateName)
        fragment.startActivity(intent)
        // The ad request is skipped when the fragment has no activity attached, but the activity
        // start above has already run.
        fragment.activity?.let {
            AdManager.instance.showInterstitialOrNext(it, NoOpAction3)
        }
    }
}
