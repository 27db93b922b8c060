/*
 * Holds a banner delegate listener and a slot id that setSlotId can replace. Both are exposed
 * through the overrides, and the delegate is also handed to BaseAdListener.
 */
package app.ads2

import com.amazon.device.ads.DTBAdBannerListener
import com.amazon.device.ads.DTBAdListener

class BannerAdListenerWrapper(
    private var slotId: String,
    private val delegate: DTBAdBannerListener
) : BaseAdListener(delegate), DTBAdBannerListener {

    override fun getSlotId(): String = slotId

    override fun getDelegate(): DTBAdListener = delegate

    override fun setSlotId(slotId: String) {
        this.slotId = slotId
    }
}
