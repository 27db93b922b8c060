/*
 * Removes its BillingListener from the shared ListenerHolder.listeners when the observed owner is
 * destroyed, so the holder stops keeping it.
 */
package ai.art.generator.paint.draw.photo.mybilling.callback

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import billing.callback.BillingListener
import billing.callback.ListenerHolder

class CallbackManagerAddPurchaseConfirmListener1(@JvmField val listener: BillingListener?) : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        ListenerHolder.listeners.remove(listener)
    }
}
