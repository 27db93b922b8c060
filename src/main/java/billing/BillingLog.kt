package billing

import android.util.Log

/** Log of the billing code. */
object BillingLog {
    private const val TAG = "Billing"

    fun d(message: String) {
        Log.d(TAG, message)
    }

    fun e(message: String) {
        Log.e(TAG, message)
    }
}
