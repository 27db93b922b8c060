package ai.art.generator.paint.draw.photo.mybilling

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import billing.ProductDetailsHelper

class MyBillingDraftBillingFlow1 : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        // Cancels the product details refresh only when it is still active.
        ProductDetailsHelper.refreshJob?.takeIf { it.isActive }?.cancel(null)
    }
}
