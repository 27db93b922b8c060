/*
 * Watch-ad button action: it logs the click, dismisses the referenced dialog if set, then hands
 * onWatch to gateGenerateWithAd for the activity.
 */
package app.util

import android.app.Dialog
import androidx.fragment.app.FragmentActivity
import kotlin.jvm.internal.Ref

class WatchAdsClickAction(
    private val dialogRef: Ref.ObjectRef<Dialog>,
    private val activity: FragmentActivity,
    private val onWatch: () -> Unit
) : () -> Unit {

    override fun invoke() {
        AnalyticsLogger.logFirebaseEvent(null, "wr_popup_watch_click")
        dialogRef.element?.dismiss()
        gateGenerateWithAd(activity, onWatch)
    }
}
