/*
 * Click handler for SwapFaceActivity that logs an analytics event and opens a system image chooser
 * with request code 102. If the chooser cannot be started, it shows a failure toast.
 */
package app.ui.base

import ai.art.generator.paint.draw.photo.R
import ai.art.generator.paint.draw.photo.ui.activity.SwapFaceActivity
import android.content.Intent
import android.os.Build
import android.view.View
import androidx.activity.ComponentActivity
import app.util.AnalyticsLogger
import app.util.AppUtils
import com.safedk.android.utils.Logger

class PickImageClickHandler(
    private val activity: SwapFaceActivity
) : (View) -> Unit {
    override fun invoke(view: View) {
        AnalyticsLogger.logFirebaseEvent(null, "swap_style_reface_photos_click")
        try {
            // On API levels above 33 (Tiramisu) it uses ACTION_GET_CONTENT and on older levels the
            // PICK action; both are limited to image MIME types.
            val intent = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                Intent(Intent.ACTION_GET_CONTENT)
            } else {
                Intent("android.intent.action.PICK")
            }
            intent.setType("image/*")
            // The picked image comes back to the activity's onActivityResult under request code
            // 102.
            startActivityForResultLogged(activity, intent, 102)
        } catch (e: Exception) {
            // Any exception, such as ActivityNotFoundException when nothing handles the intent,
            // ends in this toast instead of a crash.
            val errMsg = activity.getString(R.string.failed)
            AppUtils.showLongToast(activity, errMsg)
        }
    }

    companion object {
        // Logs the call before starting the activity; a null intent is ignored.
        @JvmStatic
        fun startActivityForResultLogged(activity: ComponentActivity, intent: Intent?, requestCode: Int) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/activity/ComponentActivity;->startActivityForResult(Landroid/content/Intent;I)V")
            if (intent == null) {
                return
            }
            activity.startActivityForResult(intent, requestCode)
        }
    }
}
