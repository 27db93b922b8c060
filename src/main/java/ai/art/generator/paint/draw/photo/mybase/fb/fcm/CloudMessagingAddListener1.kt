package ai.art.generator.paint.draw.photo.mybase.fb.fcm

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import b.p02z

class CloudMessagingAddListener1 : DefaultLifecycleObserver {
    // This observer is never meant to be constructed.
    init {
        throw NullPointerException()
    }

    /**
     * Never reached: construction always throws, so no instance exists to destroy.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        p02z.x011().remove(null)
    }
}
