/*
 * Starts the retake screen for a saved photo and passes the file path under the image_path extra.
 * The start goes through a static helper that writes a debug log line and then calls
 * startActivity, returning early on a null intent.
 */
package app.ui.base

import ai.art.generator.paint.draw.photo.ui.activity.RetakeActivity
import ai.art.generator.paint.draw.photo.ui.activity.TakePhotoActivity
import android.content.Context
import android.content.Intent
import com.safedk.android.utils.Logger
import java.io.File

class RetakeLaunchCoroutine(
    val activity: TakePhotoActivity,
    val  file: File,
) {
    fun run() {
        // The extra carries file.path as given, whether relative or absolute.
        val intent = Intent(activity, RetakeActivity::class.java)
            .putExtra("image_path", file.path)
        safedkStartActivity(activity, intent)
    }

    companion object {
        @JvmStatic
        fun safedkStartActivity(context: Context, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }
    }

}
