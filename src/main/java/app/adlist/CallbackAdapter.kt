package app.adlist

import adsdk.MaxRewardedAd
import adsdk.RevenueReporter
import android.database.Cursor
import android.os.Handler
import android.os.Looper
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.recyclerview.widget.RecyclerView
import com.amazon.aps.ads.activity.ApsInterstitialActivity
import com.amazon.device.ads.DTBMRAIDCloseButtonListener
import com.applovin.exoplayer2.l.p_2
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRevenueListener
import com.google.android.gms.tasks.OnSuccessListener
import events.DroppedEvent
import app.function.Function1
import io.bidmachine.media3.common.DeviceInfo
import io.bidmachine.media3.common.Player
import io.bidmachine.media3.common.util.ListenerSet
import io.bidmachine.media3.exoplayer.j_2
import io.bidmachine.media3.exoplayer.x_2
import screen.MainViewModel
import screen.ResultHandler
import storage.EventStore
import app.generator.callbacks.DelayedTask

/**
 * One adapter implements many callback interfaces. Each override casts target to its own expected
 * type, so an instance only works for callbacks matching its target. Only invoke reads kind.
 */
class CallbackAdapter(val target: Any, val kind: Int) : ViewImpressionTracker.ScrollListener, OnSuccessListener<Any?>,
    MaxAdRevenueListener, DTBMRAIDCloseButtonListener, p_2.a_2<Any?>, com.applovin.exoplayer2.e.a_2.d_2,
    EventStore.Function, ActivityResultCallback<ActivityResult>, ListenerSet.Event<Any?> {

    /**
     * Each row is (count, source) and is recorded as dropped for max retries. An empty cursor
     * records nothing, and the method always returns null.
     */
    override fun apply(o: Any?): Any? {
        val store = target as EventStore
        val cursor = o as Cursor
        while (cursor.moveToNext()) {
            val count = cursor.getInt(0)
            val source = cursor.getString(1)
            store.recordDropped(count, DroppedEvent.Reason.MAX_RETRIES_REACHED, source)
        }
        return null
    }

    override fun onActivityResult(result: ActivityResult) {
        val viewModel = target as MainViewModel
        viewModel.handleResult(ResultHandler(viewModel))
    }

    override fun onAdRevenuePaid(ad: MaxAd) {
        RevenueReporter.reportRevenue((target as MaxRewardedAd).adUnitId, ad)
    }

    override fun onSuccess(o: Any?) {
        @Suppress("UNCHECKED_CAST")
        (target as Function1<Any?, *>).invoke(o)
    }

    override fun timeUsToTargetTime(timeUs: Long): Long {
        return (target as com.applovin.exoplayer2.e.p_2).a(timeUs)
    }

    override fun useCustomButtonUpdated() {
        val activity = target as ApsInterstitialActivity
        // Posting to the main looper runs the task on the UI thread, whatever thread this callback
        // arrives on.
        Handler(Looper.getMainLooper()).post(DelayedTask(activity, 5))
    }

    override fun onScrolled(firstVisible: Int, lastVisible: Int) {
        val mapper = target as AdPositionMapper
        // The range is extended by lookAhead and clamped to the last item. For example,
        // lastVisible 10, lookAhead 3 and itemCount 12 give end 11.
        val end = minOf(lastVisible + mapper.lookAhead, mapper.itemCount - 1)
        val controller = mapper.controller
        val state = controller.state
        // The range is stored even when invalid. With itemCount 0, end is -1 and no refresh
        // happens.
        state.visibleStart = firstVisible
        state.visibleEnd = end
        if (firstVisible != RecyclerView.NO_POSITION && end != RecyclerView.NO_POSITION) {
            controller.refresh()
        }
    }

    override fun invoke(listener: Any?) {
        // Kinds 4 and 8 pick specific targets, and every other kind uses the DeviceInfo branch.
        when (kind) {
            4 -> com.applovin.exoplayer2.a.a_2.H(
                target as com.applovin.exoplayer2.a.b_2.a_2,
                listener as com.applovin.exoplayer2.a.b_2
            )
            8 -> j_2.p(target as x_2, listener as Player.Listener)
            else -> j_2.p03x.x077(target as DeviceInfo, listener as Player.Listener)
        }
    }
}
