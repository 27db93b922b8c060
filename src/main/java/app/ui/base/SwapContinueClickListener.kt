/*
 * Handles the Continue click on the face-swap screen. When a file is selected, it logs the
 * category, the style, and whether the style differs from the one the screen opened with. It then
 * routes the result launch through gateSwap.
 */
package app.ui.base

import ai.art.generator.paint.draw.photo.ui.activity.SwapFaceActivity
import android.os.Bundle
import android.view.View
import app.util.gateSwap
import app.util.AnalyticsLogger
import app.util.AppUtils

class SwapContinueClickListener(
    val activity: SwapFaceActivity,
    val initialStyleId: String,
    val cateName: String,
    val withSwap: Boolean,
    ) : View.OnClickListener {

    override fun onClick(v: View?) {
        val selectedFilePath = AppUtils.getSelectedFilePath(activity)
        if (selectedFilePath.isEmpty()) {
            return
        }

        val params = Bundle()
        val isStyChanged = initialStyleId != activity.faceStyleId
        params.putString("cateId", activity.faceCateId)
        params.putString("styId", activity.faceStyleId)
        params.putBoolean("isStyChanged", isStyChanged)
        AnalyticsLogger.logFirebaseEvent(params, "swap_continue_click")

        // The starter is kept on the activity, and the same object is passed as gateSwap's
        // post-callback.
        activity.pendingAction =
            ai.art.generator.paint.draw.photo.ui.activity.SwapResultStarter(activity, cateName, initialStyleId, withSwap)

        gateSwap(
            activity,
            source = "Swap",
            from = 3,
            postCallBack = activity.pendingAction!!
        )
    }
}
