/*
 * Waits one second, hides the loading indicator on self, then shows a short failure toast using
 * activity's string.
 */
package ai.art.generator.paint.draw.photo.ui.activity

import kotlinx.coroutines.delay
import app.util.AppUtils
import ai.art.generator.paint.draw.photo.R

object DelayedFailureToast {
    suspend fun show(activity: AccountActivity, self: AccountActivity) {
        delay(1000L)
        self.setLoading(false)
        AppUtils.showShortToast(activity, activity.getString(R.string.failed))
    }
}
