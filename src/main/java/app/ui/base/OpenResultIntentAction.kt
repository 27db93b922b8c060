/*
 * Opens the result screen for a finished generation. It copies the request fields from one bean
 * and the image url from the other into an Intent, starts the screen through startActivitySafely,
 * and then dismisses the dialog.
 */
package app.ui.base

import ai.art.generator.paint.draw.photo.model.ImageResultBean
import ai.art.generator.paint.draw.photo.ui.activity.MainActivity
import ai.art.generator.paint.draw.photo.ui.activity.ResultActivity
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.safedk.android.utils.Logger

class OpenResultIntentAction(private val activity: MainActivity, private val bean: ImageResultBean, private val otherBean: ImageResultBean, private val dialog: AlertDialog) : (View) -> Unit {
    override fun invoke(v: View) {
        val intent = Intent(activity, ResultActivity::class.java)
        // Null strings are replaced with empty strings, so these extras are never null.
        intent.putExtra("prompt", bean.prompt ?: "")
        intent.putExtra("proportion", bean.proportion)
        intent.putExtra("style", bean.style)
        intent.putExtra("styleDisplay", bean.styleDisplay ?: "")
        intent.putExtra("strength", bean.strength ?: "")
        intent.putExtra("filePath", bean.filePath ?: "")
        // Only the url comes from the second bean; every other extra comes from the first.
        intent.putExtra("url", otherBean.url)
        intent.putExtra("requestId", bean.request_id)
        intent.putExtra("from", 13)
        startActivitySafely(activity, intent)
        // The dialog is dismissed after the start call returns.
        dialog.dismiss()
    }
    companion object {
        @JvmStatic
        fun startActivitySafely(context: Context?, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            // A null intent returns before anything starts; when an intent is given, the context
            // must be non-null or the !! throws.
            intent ?: return
            context!!.startActivity(intent)
        }
    }
}
