package app.generator.callbacks

import ai.art.generator.paint.draw.photo.R
import android.view.View
import interstitial.AdListener
import app.ads.AdConfigs
import nativead.ViewBinder
import app.util.shouldShowCreationGuide
import app.util.AppUtils
import billing.ProductDetailsHelper

/**
 * Triggers loading of a native ad in the container of the create fragment.
 * Skipped for subscribers.
 *
 * @property fragment Back reference to get ad container views and
 *                    check subscription status.
 */
class NativeAdLoader(private val fragment: CreateFragment) : AdListener() {

    /** The banner loader has an ad: it is drawn into the prompt's banner container. */
    override fun onAdLoaded() {
        loadNativeAd()
    }

    /**
     * Nothing loads when the fragment is detached, the user has an active subscription, or
     * nativeAdLoader is null.
     */
    fun loadNativeAd() {

        // checks
        if (fragment.isDetached || AppUtils.hasActiveSubscription(ProductDetailsHelper)) {
            return
        }

        // get ad layout config
        fragment.bannerAdLoader?.let { its ->

            val nativeAdBannerBuilder = ViewBinder.Builder()
            // These IDs map the native ad parts onto the native_ad_in_list layout. The view is
            // bound even while the guide shows.
            nativeAdBannerBuilder.layoutId = R.layout.native_ad_in_list
            nativeAdBannerBuilder.iconId = R.id.ad_icon
            nativeAdBannerBuilder.titleId = R.id.ad_headline
            nativeAdBannerBuilder.bodyId = R.id.ad_body
            nativeAdBannerBuilder.callToActionId = R.id.ad_action
            nativeAdBannerBuilder.optionsViewId = R.id.ad_options_view
            its.setViewBinder(nativeAdBannerBuilder.build())


            // The container is shown and an ad requested only when the creation guide is not due.
            // Otherwise the binder is set but no ad loads.
            if (shouldShowCreationGuide().not()) {
                fragment.binding!!.promptNativeBannerContainer.visibility = View.VISIBLE

                // get ad placement details
                val adConfig = AdConfigs.artworkListConfig()
                val adPlacement = adConfig.adPlacement

                // show ad
                its.bind(fragment.binding!!.promptNativeBannerContainer, adPlacement)
            }
        }
    }

}
