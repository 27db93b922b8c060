package ai.art.generator.paint.draw.photo.mybilling.callback

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import f.p04c
import f.p05v

/**
 * listener may be null; onDestroy passes it to remove unchanged.
 */
class CallbackManagerAddPurchaseConfirmListener1(@JvmField val listener: p05v?) : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        p04c.x011().remove(listener)
    }
}
