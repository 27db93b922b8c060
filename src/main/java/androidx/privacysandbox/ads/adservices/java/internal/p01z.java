/*
 * Bundles an integer kind with two untyped objects so that one class can act as the callback for
 * several unrelated listener interfaces. Each interface method casts the stored target and payload
 * to the types it expects and passes them, with its own arguments, to a static helper. Only invoke
 * reads the kind. A caller must therefore match the constructor arguments to the interface the
 * instance will be called through, or the casts throw ClassCastException.
 */
package androidx.privacysandbox.ads.adservices.java.internal;

import android.app.Activity;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.amazon.device.ads.DTBAdRequest;
import com.amazon.device.ads.DTBAdSize;
import com.applovin.exoplayer2.event.a_2;
import com.applovin.exoplayer2.ak;
import com.applovin.exoplayer2.l.p_2;
import com.applovin.impl.mediation.debugger.ui.a.d_2;
import com.applovin.impl.sdk.o_2;
import com.applovin.impl.sdk.utils.b_2;
import com.applovin.mediation.MaxDebuggerAdUnitDetailActivity;

import io.bidmachine.media3.common.MediaMetadata;
import io.bidmachine.media3.common.TrackGroup;
import io.bidmachine.media3.common.util.ListenerSet;
import io.bidmachine.media3.exoplayer.DecoderCounters;
import io.bidmachine.media3.exoplayer.analytics.AnalyticsListener;
import io.bidmachine.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import io.bidmachine.media3.exoplayer.trackselection.DefaultTrackSelector;

import java.util.List;

import async.PendingResult;

import ad.sdk.core.AdLoadHelper;
import ad.sdk.core.AmazonBidForwarderC;

import app.ads3.AdConfig;
import app.ads3.AdFormat;
import app.ads3.Mediation;

public final class p01z implements CallbackToFutureAdapter.Resolver, AdLoadHelper.InitCallback, p_2.a_2, b_2.a_2, ListenerSet.Event, DefaultTrackSelector.TrackInfo.Factory {
    /**
     * Selects the branch in invoke: the cases handled are 2, 3 and 5, and any other value falls to
     * the default branch.
     */
    public final int x077;
    public final Object x088;
    public final Object x099;

    public p01z(int kind, Object target, Object payload) {
        this.x077 = kind;
        this.x088 = target;
        this.x099 = payload;
    }

    @Override
    public void onResult(boolean left) {
        AdLoadHelper.BidCallback callback = (AdLoadHelper.BidCallback) this.x088;
        Mediation mediation = (Mediation) this.x099;
        // A false result reports failure with a null argument and sends no bid request; a null
        // callback is skipped here.
        if (!left) {
            if (null  != callback) {
                callback.onFailure(null );
            }
        } else {
            DTBAdRequest request = new DTBAdRequest();
                // Requests a single rewarded-video slot of 320 by 480, using the APS id that
                // AdConfig gives for this mediation and the REWARDED format.
                DTBAdSize[] sizes = new DTBAdSize[]{
                        new DTBAdSize.DTBVideo(320, 480, AdConfig.getApsId(mediation, AdFormat.REWARDED))};
                request.setSizes(sizes);
                // The request's outcome goes to a forwarder built around the same callback that
                // the failure branch uses.
                request.loadAd(new AmazonBidForwarderC(callback));

        }

    }

    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        return CoroutineAdapterKt.x011((PendingResult) x088, x099, completer);
    }

    @Override
    public List create(int trackGroupIndex, TrackGroup trackGroup, int[] supportedTrackIndices) {
        return DefaultTrackSelector.x022((DefaultTrackSelector.Parameters) x088, (int[]) x099, trackGroupIndex, trackGroup, supportedTrackIndices);
    }

    @Override
    public void invoke(Object param) {
        int i = x077;
        Object payload = x099;
        Object target = x088;
        // Kinds 2 and 3 go to the same helper with different payload types (ak versus String).
        // Kind 5 and the default both go to DefaultAnalyticsCollector, so any unlisted kind is
        // treated as carrying DecoderCounters.
        switch (i) {
            case 2:
                a_2.Y((com.applovin.exoplayer2.a.b_2.a_2) target, (ak) payload, (com.applovin.exoplayer2.a.b_2) param);
                break;
            case 3:
                a_2.x011((com.applovin.exoplayer2.a.b_2.a_2) target, (String) payload, (com.applovin.exoplayer2.a.b_2) param);
                break;
            case 5:
                DefaultAnalyticsCollector.a((AnalyticsListener.EventTime) target, (MediaMetadata) payload, (AnalyticsListener) param);
                break;
            default:
                DefaultAnalyticsCollector.x((AnalyticsListener.EventTime) target, (DecoderCounters) payload, (AnalyticsListener) param);
                break;
        }
    }


    @Override
    public void onActivityCreated(Activity first) {
        d_2.x011((com.applovin.impl.mediation.debugger.b.a.a_2) x088, (o_2) x099, (MaxDebuggerAdUnitDetailActivity) first);
    }

}
