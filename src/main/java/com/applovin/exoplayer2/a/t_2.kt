/*
 * Packs a case number and two arguments into one object that can act as a listener event and as a
 * loader callback. invoke passes the two stored arguments plus the listener to one of three static
 * calls, chosen by x077. x011 reads the same two fields as an optional settings object and an app
 * id. It starts a one-time background dispatch only when the settings flag and the
 * PreviewLoadListener config are both on. Each guarded step reports failures through
 * GenerateAd.AdAnalytics instead of throwing.
 */
package com.applovin.exoplayer2.a

import com.applovin.exoplayer2.l.p_2
import io.bidmachine.media3.common.DeviceInfo
import io.bidmachine.media3.common.Player
import io.bidmachine.media3.common.util.ListenerSet
import io.bidmachine.media3.exoplayer.analytics.AnalyticsListener
import io.bidmachine.media3.exoplayer.analytics.DefaultAnalyticsCollector
import sdk.PreviewLoadListener
import sdk.SdkCore
import startup.Loader
import startup.StringBuilderAppender
import app.adlist.DispatchRunnable

class t_2(
    @JvmField val x077: Int,
    @JvmField val x088: Any?,
    @JvmField val x099: Any?
) :
    p_2.a_2<Any>,
    Loader.Callback,
    ListenerSet.Event<Any> {

    /**
     * Cases 0 and 2 choose the named calls, and any other value, 1 included, reaches the else
     * branch. Arguments of the wrong type fail with ClassCastException.
     */
    override fun invoke(listener: Any) {
        when (x077) {
            0 -> a_2.L(
                x088 as b_2.a_2,
                x099 as Exception,
                listener as b_2
            )

            2 -> DefaultAnalyticsCollector.g0(
                x088 as AnalyticsListener.EventTime,
                x099 as DeviceInfo,
                listener as AnalyticsListener
            )

            else -> DefaultAnalyticsCollector.d(
                x088 as AnalyticsListener.EventTime,
                x099 as Player.Commands,
                listener as AnalyticsListener
            )
        }
    }

    override fun x011() {
        if (GenerateAd.AdAnalytics.isCrashing(StringBuilderAppender::class.java)) return

        try {
            val sb = StringBuilderAppender
            val activateApp = x088 as com.facebook.internal.e_2?
            val appId = x099 as String
            // A null settings object counts as disabled.
            val isSdkEnabled = activateApp != null && activateApp.x088

            var isWhiteListed = false
            // isWhiteListed stays false when PreviewLoadListener is flagged as crashing or its
            // setup throws, and that blocks the dispatch.
            if (!GenerateAd.AdAnalytics.isCrashing(PreviewLoadListener::class.java)) {
                try {
                    PreviewLoadListener.initialize()
                    isWhiteListed = PreviewLoadListener.config.isEnabled()
                } catch (t: Throwable) {
                    GenerateAd.AdAnalytics.handleThrowable(PreviewLoadListener::class.java, t)
                }
            }

            // The dispatch is started only once
            if (isSdkEnabled && isWhiteListed && !GenerateAd.AdAnalytics.isCrashing(sb)) {
                try {
                    // started is set before execute, so if execute throws, the error is reported
                    // and later calls still skip the dispatch.
                    if (!StringBuilderAppender.started) {
                        StringBuilderAppender.started = true
                        SdkCore.getExecutor().execute(DispatchRunnable(appId, 9))
                    }
                } catch (t: Throwable) {
                    GenerateAd.AdAnalytics.handleThrowable(sb, t)
                }
            }
        } catch (t: Throwable) {
            GenerateAd.AdAnalytics.handleThrowable(StringBuilderAppender::class.java, t)
        }
    }
}
