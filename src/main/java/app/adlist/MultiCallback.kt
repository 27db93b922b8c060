package app.adlist

import ad.sdk.core.AdMediationManager
import android.app.Activity
import ai.art.generator.paint.draw.photo.ui.activity.SplashActivity
import sdkconfig.AdSdkConfig
import ui.longpress.LongPressCallback

/**
 * Shared callback of the ad layer; [tag] tells the users apart: 0 the swap list's scroll
 * (SwapNativeAdListAdapter), 1 the About logo's long press (ad inspector), 2 the splash's
 * ad-SDK-initialized callback.
 */
class MultiCallback(val delegate: Any, val tag: Int) :
    ViewImpressionTracker.ScrollListener, LongPressCallback,
    AdSdkConfig {

    override fun onLongPress() {
        AdMediationManager.getHandler(AdMediationManager.currentMediation()).showAbout(delegate as Activity)
    }

    override fun onScrolled(firstVisibleIndex: Int, lastVisibleIndex: Int) {
        val adapter = delegate as SwapNativeAdListAdapter
        val firstVisible = firstVisibleIndex
        // This looks ahead by maxSpanCount past the last visible item, capped at the last
        // position. For example, last visible 10, span 3 and 12 items gives min(13, 11) = 11.
        val lastSpanVisible = Math.min(lastVisibleIndex + adapter.maxSpanCount, adapter.itemCount - 1)
        adapter.positionMapper.let {
            it.state.lastIndex = firstVisible
            it.state.nextIndex = lastSpanVisible
            // Mapper state is updated on every scroll. fillAds runs only when both ends are real
            // positions, so an empty list (itemCount 0 gives -1) fills nothing.
            if (firstVisible != -1 && lastSpanVisible != -1) it.fillAds()
        }
    }

    override fun notifyInitialized() {
        (delegate as SplashActivity).loadAds()
    }
}
