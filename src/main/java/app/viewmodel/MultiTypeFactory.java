/*
 * One class implements many single-method callback and factory interfaces from camera, layout, ad
 * and media libraries, and each method forwards to a static helper. The type code given at
 * construction picks the target only in the methods that switch on it: fromBundle_2, x044, both
 * createExtractors overloads, fromBundle and execute. The other methods ignore it. Several of the
 * switches send every unlisted code to a default branch rather than failing.
 */
package app.viewmodel;

import android.net.Uri;
import android.os.Bundle;
import android.util.JsonReader;

import androidx.arch.core.util.Function;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.Preview;
import androidx.camera.core.SurfaceRequest;
import androidx.camera.core.internal.CameraUseCaseAdapter;
import androidx.constraintlayout.core.state.Interpolator;
import androidx.constraintlayout.core.state.Transition;

import com.applovin.exoplayer2.am;

import io.bidmachine.AdProcessCallback;
import io.bidmachine.Executable;
import io.bidmachine.media3.common.Bundleable;
import io.bidmachine.media3.common.DeviceInfo;
import io.bidmachine.media3.common.Format;
import io.bidmachine.media3.common.MediaItem;
import io.bidmachine.media3.common.Timeline;
import io.bidmachine.media3.common.util.TimestampAdjuster;
import io.bidmachine.media3.exoplayer.analytics.PlayerId;
import io.bidmachine.media3.exoplayer.hls.HlsExtractorFactory;
import io.bidmachine.media3.exoplayer.hls.HlsMediaChunkExtractor;
import io.bidmachine.media3.exoplayer.hls.MediaParserHlsMediaChunkExtractor;
import io.bidmachine.media3.exoplayer.source.TrackGroupArray;
import io.bidmachine.media3.exoplayer.source.chunk.ChunkExtractor;
import io.bidmachine.media3.exoplayer.source.chunk.MediaParserChunkExtractor;
import io.bidmachine.media3.exoplayer.trackselection.DefaultTrackSelector;
import io.bidmachine.media3.extractor.DefaultExtractorsFactory;
import io.bidmachine.media3.extractor.Extractor;
import io.bidmachine.media3.extractor.ExtractorInput;
import io.bidmachine.media3.extractor.ExtractorsFactory;
import io.bidmachine.media3.extractor.TrackOutput;
import io.bidmachine.media3.extractor.mp4.FragmentedMp4Extractor;
import io.bidmachine.media3.extractor.ts.AdtsExtractor;

import java.lang.reflect.Constructor;
import java.util.List;
import java.util.Map;

import analytics.Analytics;
import filters.PathFilter;
import jsonparse.JsonValues;
import monitoring.EventMonitor;
import safety.FailureGuard;
import sessions.SessionChecker;
import tracking.TrackingFeature;

public final class MultiTypeFactory implements PathFilter, Function, Preview.SurfaceProvider, Interpolator, com.applovin.exoplayer2.g_2.a_2, com.applovin.exoplayer2.e.l_2, com.facebook.internal.b_2.p01z, JsonValues.ValueParser, Executable, Bundleable.Creator, HlsExtractorFactory, ChunkExtractor.Factory, DefaultExtractorsFactory.ExtensionLoader.ConstructorSupplier, ExtractorsFactory, io.bidmachine.rendering.utils.Executable {
    /**
     * Chooses the branch in the switching methods; a value with no matching case takes that
     * method's default branch.
     */
    public final int type;

    public MultiTypeFactory(int i) {
        this.type = i;
    }

    @Override
    public final com.applovin.exoplayer2.e.h_2[] a(Uri uri, Map map) {
        // Hands this instance, the uri and the map to the helper, which can use this object's own
        // factory methods.
        return com.applovin.exoplayer2.e.p02z.x011(this, uri, map);
    }

    @Override // androidx.arch.core.util.Function
    public final Object apply(Object obj) {
        // The argument must be a List, or the cast throws ClassCastException.
        return ImageCapture.b((List) obj);
    }

    @Override // io.bidmachine.media3.exoplayer.hls.HlsExtractorFactory
    public final HlsMediaChunkExtractor createExtractor(Uri uri, Format format, List list, TimestampAdjuster timestampAdjuster, Map map, ExtractorInput extractorInput, PlayerId playerId) {
        // Pure pass-through: every argument goes unchanged to
        // MediaParserHlsMediaChunkExtractor.x011.
        return MediaParserHlsMediaChunkExtractor.x011(uri, format, list, timestampAdjuster, map, extractorInput, playerId);
    }

    @Override
    public final com.applovin.exoplayer2.e.h_2[] createExtractors_2() {
        return com.applovin.exoplayer2.e.p02z.x022();
    }

    @Override // io.bidmachine.media3.exoplayer.source.chunk.ChunkExtractor.Factory
    public final ChunkExtractor createProgressiveMediaExtractor(int i, Format format, boolean z, List list, TrackOutput trackOutput, PlayerId playerId) {
        // Pure pass-through to MediaParserChunkExtractor.x011 with the same arguments in the same
        // order.
        return MediaParserChunkExtractor.x011(i, format, z, list, trackOutput, playerId);
    }

    @Override // com.applovin.exoplayer2.g_2.a_2
    public final com.applovin.exoplayer2.g_2 fromBundle_2(Bundle bundle) {
        // Type 4 decodes through am.x011; every other type goes to b_2.x011.
        switch (this.type) {
            case 4:
                return am.x011(bundle);
            default:
                return com.applovin.exoplayer2.m.b_2.x011(bundle);
        }
    }

    @Override // io.bidmachine.media3.extractor.DefaultExtractorsFactory.ExtensionLoader.ConstructorSupplier
    public final Constructor getConstructor() {
        return DefaultExtractorsFactory.x022();
    }

    @Override
    public final float getInterpolation(float f) {
        return Transition.x044(f);
    }

    @Override // androidx.camera.core.Preview.SurfaceProvider
    public final void onSurfaceRequested(SurfaceRequest surfaceRequest) {
        CameraUseCaseAdapter.x011(surfaceRequest);
    }

    @Override
    public final boolean safeExecute(Object obj) {
        return io.bidmachine.rendering.utils.p01z.x011(this, obj);
    }

    @Override
    public final boolean accept(String str) {
        // Because && binds before ||, a path passes when it does not end in .gif, ignoring case,
        // or when Analytics supports it and does not exclude it. Example: "a.png" always passes,
        // while "a.GIF" passes only if it is supported and not excluded.
        return Analytics.isSupported(str) && !Analytics.isExcluded(str) || !str.toLowerCase().endsWith(".gif");
    }

    @Override
    public final Object parse(JsonReader jsonReader) {
        return JsonValues.read(jsonReader);
    }

    @Override
    public final void x044(boolean z) {
        // Type 8 starts TrackingFeature only when z is true and FailureGuard has not disabled it,
        // and sets enabled before calling start. Every other type copies z into
        // SessionChecker.checking under the same FailureGuard check. In both branches, any
        // Throwable goes to FailureGuard.handle instead of escaping to the caller.
        switch (this.type) {
            case 8:
                if (z && !FailureGuard.isDisabled(TrackingFeature.class)) {
                    try {
                        TrackingFeature.enabled = true;
                        TrackingFeature.INSTANCE.start();
                        return;
                    } catch (Throwable th) {
                        FailureGuard.handle(TrackingFeature.class, th);
                        return;
                    }
                }
                return;
            default:
                EventMonitor eventMonitor = EventMonitor.INSTANCE;
                if (z) {
                    SessionChecker sessionChecker = SessionChecker.INSTANCE;
                    if (!FailureGuard.isDisabled(SessionChecker.class)) {
                        try {
                            SessionChecker.checking.set(true);
                            return;
                        } catch (Throwable th2) {
                            FailureGuard.handle(SessionChecker.class, th2);
                            return;
                        }
                    }
                    return;
                }
                SessionChecker sessionChecker2 = SessionChecker.INSTANCE;
                if (!FailureGuard.isDisabled(SessionChecker.class)) {
                    try {
                        SessionChecker.checking.set(false);
                        return;
                    } catch (Throwable th3) {
                        FailureGuard.handle(SessionChecker.class, th3);
                        return;
                    }
                }
                return;
        }
    }

    @Override // io.bidmachine.media3.extractor.ExtractorsFactory
    public final Extractor[] createExtractors() {
        // Type 20 gives the fragmented MP4 extractor set; any other type gives the ADTS set.
        switch (this.type) {
            case 20:
                return FragmentedMp4Extractor.x011();
            default:
                return AdtsExtractor.x011();
        }
    }

    @Override
    public final Bundleable fromBundle(Bundle bundle) {
        // Types 12, 13, 14 and 16 pick their own decoder, while 15 and any unlisted value fall to
        // SelectionOverride. The default label sits before case 16, but a switch matches by value,
        // so 16 still reaches TrackGroupArray.
        switch (this.type) {
            case 12:
                return DeviceInfo.x011(bundle);
            case 13:
                return MediaItem.SubtitleConfiguration.x011(bundle);
            case 14:
                return Timeline.Period.x011(bundle);
            case 15:
            default:
                return DefaultTrackSelector.SelectionOverride.x011(bundle);
            case 16:
                return TrackGroupArray.x011(bundle);
        }
    }

    @Override
    public final Extractor[] createExtractors(Uri uri, Map map) {
        // Both branches make the same call, so here the type code does not change the result.
        switch (this.type) {
            case 20:
                return io.bidmachine.media3.extractor.p02z.x011(this, uri, map);
            default:
                return io.bidmachine.media3.extractor.p02z.x011(this, uri, map);
        }
    }

    @Override
    public final void execute(Object obj) {
        // For type 11, obj must be an AdProcessCallback and is told it expired. For any other
        // type, obj is cast to rendering.internal.m_2 and its l() is called. A mismatched object
        // throws ClassCastException.
        switch (this.type) {
            case 11:
                ((AdProcessCallback) obj).processExpired();
                return;
            default:
                ((io.bidmachine.rendering.internal.m_2) obj).l();
                return;
        }
    }
}
