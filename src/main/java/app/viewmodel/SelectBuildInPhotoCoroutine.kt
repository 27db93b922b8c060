/*
 * Saves a drawable as a PNG into photoFile and reports the saved file's absolute path to the
 * callback on the main thread, or null when nothing is returned.
 */
package app.viewmodel

import android.content.Context
import android.graphics.drawable.Drawable
import app.util.saveDrawableAsPng
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

class SelectBuildInPhotoCoroutine(
    private val context: Context,
    private val drawable: Drawable,
    private val photoFile: File,
    private val callback: (String?) -> Unit
) {

    suspend fun run() {
        try {
            val file = saveDrawableAsPng(context, drawable, photoFile)
            withContext(Dispatchers.Main) {
                callback(file?.absolutePath)
            }

        } catch (e: Exception) {
            e.printStackTrace()
            // The failure path also switches to Main, so the callback gets null on the main thread
            // whenever saving throws.
            withContext(Dispatchers.Main) {
                callback(null)
            }
        }
    }
}
