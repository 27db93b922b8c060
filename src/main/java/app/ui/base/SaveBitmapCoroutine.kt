/*
 * Writes a bitmap over the given file as JPEG at quality 100, replacing any earlier contents. It
 * blocks while writing. Any failure is printed and swallowed, and the stream is closed in every
 * case.
 */
package app.ui.base

import android.graphics.Bitmap
import java.io.File
import java.io.FileOutputStream

class SaveBitmapCoroutine(
    val bitmap: Bitmap,
    val file: File,
) {
    fun run() {
        var fileOutputStream: FileOutputStream? = null
        try {
            fileOutputStream = FileOutputStream(file)
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream)
            fileOutputStream.flush()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            fileOutputStream?.close()
        }
    }

}
