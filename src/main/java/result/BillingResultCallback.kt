package result

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

/**
 * Result of the paywall that MainActivity opens on the first start ([kind] 0). Nothing is read
 * from it: a purchase reaches MainActivity through its subscription observer.
 */
class BillingResultCallback(private val target: Any, private val kind: Int) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
    }
}
