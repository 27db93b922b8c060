/*
 * Opens InspirationDetailActivity for a tapped inspiration item, passing its id and category id as
 * extras after logging the id under "type". An interstitial is then requested with a no-op
 * continuation.
 */
package app.generator.callbacks

import app.ads.AdManager
import ai.art.generator.paint.draw.photo.ui.activity.InspirationDetailActivity
import android.content.Intent
import android.os.Bundle
import app.util.AnalyticsLogger

class InspirationItemClickHandler(private val fragment: CreateFragment) : (String, String) -> Unit {
    override fun invoke(inspId: String, cateId: String) {
        val bundle = Bundle()
        bundle.putString("type", inspId)
        AnalyticsLogger.logFirebaseEvent(bundle, "inspirations_list_item_click")
        val intent = Intent(fragment.requireContext(), InspirationDetailActivity::class.java)
        intent.putExtra("insp_id", inspId)
        intent.putExtra("cate_id", cateId)
        fragment.startActivity(intent)
        // requireActivity throws if the fragment is detached by this point.
        AdManager.instance.showInterstitialOrNext(fragment.requireActivity(), EmptyDetailAction)
    }
}
