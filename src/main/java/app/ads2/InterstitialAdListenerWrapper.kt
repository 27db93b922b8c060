/*
 * Wraps an interstitial listener under a slot id that can be replaced. When a video completes, it
 * forwards the callback to the delegate and then reports a timed completion event for that slot.
 */
package app.ads2

import android.view.View
import com.amazon.device.ads.DTBAdInterstitialListener
import com.amazon.device.ads.DTBAdListener
import com.amazon.device.ads.DTBAdVideoListener
import events.StringBuilderAppender
import metrics.EventTime
import reporting.EventReporter

class InterstitialAdListenerWrapper(
    private var slotId: String,
    private val delegate: DTBAdInterstitialListener
) : BaseAdListener(delegate), DTBAdInterstitialListener {

    override fun onVideoCompleted(view: View) {
        // Taken before the delegate runs, so the reported time does not include how long the
        // delegate's handler takes.
        val ts = System.currentTimeMillis()
        val video: DTBAdVideoListener? = delegate
        video?.onVideoCompleted(view)
        val slotId = this.slotId
        // The event carries the slot id and the completion time, and it is logged under that same
        // slot id.
        val event = StringBuilderAppender()
        event.setSlotId(this.slotId)
        event.timing.videoCompleted = EventTime(ts)
        EventReporter.Dispatcher.logVideoComplete(slotId, event)
    }

    override fun getSlotId(): String = slotId

    override fun getDelegate(): DTBAdListener = delegate

    override fun setSlotId(slotId: String) {
        this.slotId = slotId
    }
}
