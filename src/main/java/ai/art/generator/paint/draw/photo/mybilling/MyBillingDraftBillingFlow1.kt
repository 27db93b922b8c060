package ai.art.generator.paint.draw.photo.mybilling

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import e.p03x

class MyBillingDraftBillingFlow1 : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        // Calls x011(null) only when p03x.x044 is non-null and active.
        p03x.x044?.takeIf { it.isActive }?.x011(null)
    }
}
