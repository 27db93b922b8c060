/*
 * Lifecycle observer whose constructor always throws, so no instance exists and its onDestroy
 * removal of null from p04c.x022() never runs.
 */
package ai.art.generator.paint.draw.photo.mybilling.callback

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import f.p04c

class CallbackManagerAddBillingDataResponseListener1 : DefaultLifecycleObserver {
    // This observer is never meant to be constructed.
    init {
        throw NullPointerException()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        p04c.x022().remove(null)
    }
}
