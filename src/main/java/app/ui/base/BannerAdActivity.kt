/*
 * Pauses, resumes or hides the screen's banner ad across the activity lifecycle; each step runs
 * only when hasBanner was set in BaseBindingActivity.onCreate, the only place
 * bannerRootViewBinding gets a value. The live banner is the registry entry under its current key,
 * and a null registry skips that step.
 */
package app.ui.base

import android.view.View
import androidx.viewbinding.ViewBinding
import ai.art.generator.paint.draw.photo.BaseApplication
import app.ads.AdManager
import app.util.AppUtils

abstract class BannerAdActivity<VB : ViewBinding> : BaseBindingActivity<VB>() {

    override fun onPause() {
        super.onPause()
        // VIP is rechecked at each pause; a subscribed user's banner is left alone.
        if (hasBanner && !AppUtils.isVip(BaseApplication.getInstance())) {
            bannerRootViewBinding.loadingLayout.visibility = View.INVISIBLE
            val registry = AdManager.instance.bannerRegistry
            if (registry != null) {
                registry.banners[registry.currentKey]?.pause()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (hasBanner) {
            val isVip = AppUtils.isVip(BaseApplication.getInstance())
            val adManager = AdManager.instance
            // A user who turned VIP after onCreate still has hasBanner true, so the else branch
            // resets the banner and hides its layout with GONE.
            if (!isVip) {
                val registry = adManager.bannerRegistry
                if (registry != null) {
                    registry.banners[registry.currentKey]?.resume()
                }
                bannerRootViewBinding.bannerAdLayout.visibility = View.VISIBLE
                bannerRootViewBinding.loadingLayout.visibility = View.VISIBLE
                AdManager.loadBanner(bannerRootViewBinding.bannerAdViewContainer)
            } else {
                // A subscribed user gets no banner
                val registry = adManager.bannerRegistry
                if (registry != null) {
                    registry.banners[registry.currentKey]?.reset()
                }
                bannerRootViewBinding.bannerAdLayout.visibility = View.GONE
            }
        }
    }
}
