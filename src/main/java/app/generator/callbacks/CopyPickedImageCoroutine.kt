package app.generator.callbacks

import ai.art.generator.paint.draw.photo.R
import android.content.Intent
import app.util.AppUtils
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Copies the content URI in [intent]'s data into a local temp file, then hands over to
 * [ApplyPickedImageCoroutine] on the main dispatcher to apply it to the UI.
 */
class CopyPickedImageCoroutine(
    private val intent: Intent?,
    private val fragment: CreateFragment,
) {

    suspend fun execute() {
        try {
            // With no picked URI or no stream this returns quietly and photoPath stays unchanged.
            val data = intent?.data ?: return
            val context = fragment.requireContext()
            val inputStream = context.contentResolver?.openInputStream(data) ?: return
            val dir = File(app.util.appStorageDir(context), "pic")
            // Every pick overwrites the same temp file, so only the latest image is kept.
            val localFile = File(dir, "selectTemp.jpeg")
            if (!dir.exists()) dir.mkdirs()
            try {
                FileOutputStream(localFile).use { output ->
                    val buffer = ByteArray(1024)
                    var length: Int
                    // read returns -1 at end of stream, which ends the loop.
                    while (inputStream.read(buffer).also { length = it } > 0) {
                        output.write(buffer, 0, length)
                    }
                }
            } finally {
                // use closes only the output, so the input is closed here, even when the copy
                // throws.
                inputStream.close()
            }
            // Set only after a complete copy, before the UI is told.
            fragment.photoPath = localFile.path
            withContext(Dispatchers.Main) {
                ApplyPickedImageCoroutine(fragment, localFile).execute()
            }
        } catch (e: Exception) {
            // Any failure is logged and shown to the user; it never reaches the caller.
            e.printStackTrace()
            withContext(Dispatchers.Main) {
                AppUtils.showLongToast(fragment.requireContext(), fragment.getString(R.string.load_img_failed))
            }
        }
    }
}
