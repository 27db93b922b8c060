package ai.art.generator.paint.draw.photo.mybilling

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import billing.MyBillingCore

class MyBillingMainEntrance1 : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        if (MyBillingCore.isReady()) {
            // Close the billing client connection and release its resources.
            MyBillingCore.billingClient.endConnection()
        }
    }
}
