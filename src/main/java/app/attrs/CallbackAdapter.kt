/*
 * Implements several unrelated callback interfaces in one class that carries a target and an
 * argument, casting both to the types each callback expects and forwarding them to another
 * routine. Only invoke reads the type code; every other callback ignores it. The casts are
 * unchecked until a callback fires, so a wrong target or arg shows up then as a
 * ClassCastException, not at construction.
 */
package app.attrs

import adsdk.EventLogger
import adsdk.SdkCallback
import ai.art.generator.paint.draw.photo.BaseApplication
import android.os.Bundle
import com.applovin.exoplayer2.event.a_2
import com.applovin.exoplayer2.event.b_2
import com.applovin.exoplayer2.am
import com.applovin.exoplayer2.l.p_2
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import e5.p10j
import io.bidmachine.media3.common.Tracks
import io.bidmachine.media3.common.VideoSize
import io.bidmachine.media3.common.util.ListenerSet
import io.bidmachine.media3.exoplayer.analytics.AnalyticsListener
import io.bidmachine.media3.exoplayer.analytics.DefaultAnalyticsCollector
import io.bidmachine.media3.exoplayer.source.MediaLoadData

class CallbackAdapter(val type: Int, val target: Any?, val arg: Any?) :
    g5.p02z.p01z<Any?>, Continuation<Any?, Any?>, p_2.a_2<Any?>, SdkCallback, ListenerSet.Event<Any?> {

    /**
     * Requires target to be the BaseApplication and arg a Bundle; each ad config is notified only
     * when non-null, and the event is logged after both.
     */
    override fun onComplete() {
        val bundle = arg as Bundle
        val appAdsConfig = (target as BaseApplication).adConfig
        appAdsConfig?.onComplete()
        val appAdsConfigBackup = target.adConfigBackup
        appAdsConfigBackup?.onComplete()
        EventLogger.logEvent("adsdk_init_done", bundle)
    }

    override fun execute(): Any? {
        (target as p10j).x033.x033(arg as Iterable<*>)
        return null
    }

    @Suppress("UNCHECKED_CAST")
    override fun then(task: Task<Any?>): Any? {
        return (target as com.google.firebase.remoteconfig.internal.p03x).x033(0L, task, arg as Map<String, String>)
    }

    /**
     * Types 1 and 2 forward to a_2 routines, 5 and 6 pass media load data or a video size, and any
     * other value falls through to the Tracks variant.
     */
    override fun invoke(listener: Any?) {
        when (type) {
            1 -> a_2.x100(target as b_2.a_2, arg as Exception, listener as b_2)
            2 -> a_2.x066(target as b_2.a_2, arg as am, listener as b_2)
            5 -> DefaultAnalyticsCollector.j(target as AnalyticsListener.EventTime, arg as MediaLoadData, listener as AnalyticsListener)
            6 -> DefaultAnalyticsCollector.i(target as AnalyticsListener.EventTime, arg as VideoSize, listener as AnalyticsListener)
            else -> DefaultAnalyticsCollector.x088(target as AnalyticsListener.EventTime, arg as Tracks, listener as AnalyticsListener)
        }
    }

}
