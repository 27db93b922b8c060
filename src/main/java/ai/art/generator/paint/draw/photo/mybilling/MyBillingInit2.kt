package ai.art.generator.paint.draw.photo.mybilling

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import billing.MyBillingCore
import billing.ProductDetailsHelper

import kotlinx.coroutines.launch

class MyBillingInit2 : DefaultLifecycleObserver {
    override fun onResume(owner: LifecycleOwner) {
        // Checked on every resume, so purchases are queried only while the client is ready.
        if (MyBillingCore.isReady()) {
            ProductDetailsHelper.scope.launch { MyBillingCore.queryAllPurchases() }
        }
    }
}
