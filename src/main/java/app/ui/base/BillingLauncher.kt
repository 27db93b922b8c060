/*
 * Acts as the billing listener for a BillingActivity. When flow parameters arrive, it launches the
 * purchase flow on the shared billing client and logs the response. It shows a failure toast on an
 * error or a rejected launch.
 */
package app.ui.base

import ai.art.generator.paint.draw.photo.R
import ai.art.generator.paint.draw.photo.ui.activity.BillingActivity
import app.util.AppUtils
import billing.BillingListener
import billing.BillingError
import billing.MyBillingCore
import com.android.billingclient.api.BillingFlowParams

class BillingLauncher(private val activity: BillingActivity) : BillingListener {

    override fun onError(error: BillingError) {
        AppUtils.showLongToast(activity, activity.getString(R.string.failed))
    }

    override fun onResult(params: BillingFlowParams) {
        val result = MyBillingCore.billingClient.launchBillingFlow(activity, params)
        billing.BillingLog.d("Launch billing flow: ${result.responseCode} ${result.debugMessage}")
        // Response code 0 is the Play Billing OK code, so any other code, including a user cancel,
        // shows the toast.
        if (result.responseCode != 0) {
            AppUtils.showLongToast(activity, activity.getString(R.string.failed))
        }
    }

}
