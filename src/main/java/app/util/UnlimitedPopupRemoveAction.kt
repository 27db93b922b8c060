package app.util

import android.app.Dialog
import app.ui.base.BannerAdActivity
import kotlin.jvm.internal.Ref

/**
 * When the unlimited popup's remove action runs, it logs its Firebase click, dismisses the
 * referenced dialog if present, and starts billing tagged "RemoveLimits".
 */
class UnlimitedPopupRemoveAction(
    private val dialogRef: Ref.ObjectRef<Dialog>,
    private val activity: BannerAdActivity<*>
) : Function0<Unit> {

    override operator fun invoke() {
        AnalyticsLogger.logFirebaseEvent(null, "unlimited_popup_remove_click")
        dialogRef.element?.dismiss()
        startBilling(activity, "RemoveLimits")
    }
}
