/*
 * A single callback object that implements several listener interfaces. Its two captured values
 * mean different things depending on which method is called, and for the one-argument invoke they
 * also depend on kind. onInitialized handles the APS path: once Amazon init succeeds, it builds an
 * interstitial bid request whose size comes from the mediation's ApsIds.interType. The other
 * methods cast the captured values and forward them, with the event argument, to static helpers.
 */
package ad.sdk.core

import android.app.Activity
import android.util.Log
import app.ads3.AdConfig
import app.ads3.AdFormat
import app.ads3.Mediation
import com.amazon.device.ads.DTBAdRequest
import com.amazon.device.ads.DTBAdSize
import com.applovin.exoplayer2.an
import com.applovin.mediation.MaxDebuggerAdUnitWaterfallsListActivity
import io.bidmachine.media3.common.util.ListenerSet
import io.bidmachine.media3.exoplayer.DecoderCounters
import io.bidmachine.media3.exoplayer.analytics.AnalyticsListener
import io.bidmachine.media3.exoplayer.analytics.DefaultAnalyticsCollector

/**
 * Shared callback holding two captured values; [kind] selects the listener event to forward.
 */
class ListenerAdapter(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : ApsAdManager.InitListener, com.applovin.exoplayer2.l.p_2.b_2<Any?>, com.applovin.exoplayer2.l.p_2.a_2<Any?>,
    com.applovin.impl.sdk.utils.b_2.a_2, ListenerSet.Event<Any?> {

    /**
     * On a failed init the callback gets onFailure(null). On success, interType 1 asks for a
     * display interstitial size and 2 asks for a 320x480 video. Any other value, including -1 when
     * no ApsIds is configured, logs an error and returns without telling the callback.
     */
    override fun onInitialized(success: Boolean) {
        val callback = first as ApsAdManager.LoadCallback?
        if (!success) {
            callback?.onFailure(null)
        } else {
            val mediation = second as Mediation
            val apsIds = AdConfig.apsIds[mediation] as ApsIds?
            val interType = apsIds?.interType ?: -1
            val format = AdFormat.INTERSTITIAL
            val size: DTBAdSize
            if (interType == 1) {
                size = DTBAdSize.DTBInterstitialAdSize(AdConfig.getApsSlotId(mediation, format))
            } else {
                if (interType != 2) {
                    Log.wtf("ApsAdManager", "Aps interstitial type not found")
                    return
                }
                size = DTBAdSize.DTBVideo(320, 480, AdConfig.getApsSlotId(mediation, format))
            }
            val request = DTBAdRequest()
            request.setSizes(size)
            // The bid result reaches the caller through ApsInterstitialCallback, which wraps the
            // same callback.
            request.loadAd(ApsInterstitialCallback(callback))
        }
    }

    /**
     * kind 2 and kind 4 pick their own helpers; any other kind falls to the last branch, which
     * treats second as DecoderCounters.
     */
    override fun invoke(o: Any?) {
        when (kind) {
            2 -> com.applovin.exoplayer2.a.a_2.n(
                first as com.applovin.exoplayer2.a.b_2.a_2?,
                second as com.applovin.exoplayer2.m.o_2?,
                o as com.applovin.exoplayer2.a.b_2?
            )
            4 -> DefaultAnalyticsCollector.t(
                first as AnalyticsListener.EventTime?,
                second as Exception?,
                o as AnalyticsListener?
            )
            else -> DefaultAnalyticsCollector.A(
                first as AnalyticsListener.EventTime?,
                second as DecoderCounters?,
                o as AnalyticsListener?
            )
        }
    }

    /**
     * The activity must be a MaxDebuggerAdUnitWaterfallsListActivity, or the cast throws.
     */
    override fun onActivityCreated(activity: Activity) {
        com.applovin.impl.mediation.debugger.ui.a.d_2.x033(
            first as com.applovin.impl.mediation.debugger.b.a.a_2?,
            second as com.applovin.impl.sdk.o_2?,
            activity as MaxDebuggerAdUnitWaterfallsListActivity
        )
    }

    /**
     * This overload ignores kind and always forwards to the same helper along with the flags.
     */
    override fun invoke(o: Any?, flags: com.applovin.exoplayer2.l.m_2) {
        com.applovin.exoplayer2.a.a_2.E(
            first as com.applovin.exoplayer2.a.a_2?,
            second as an?,
            o as com.applovin.exoplayer2.a.b_2?,
            flags
        )
    }
}
