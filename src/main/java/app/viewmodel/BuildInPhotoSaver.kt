/*
 * Saves a drawable to a file via the imported save helper and gives the saved file's absolute
 * path, or null, to a callback on the main thread. The view-model extension below runs this on the
 * IO dispatcher within the view model's scope.
 */
package app.viewmodel

import android.content.Context
import android.graphics.drawable.Drawable
import app.util.saveDrawableToFile as saveDrawableAsPng
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

class BuildInPhotoSaver(
    private val context: Context,
    private val drawable: Drawable,
    private val file: File,
    private val callback: (String?) -> Unit,
) {
    suspend fun save() {
        try {
            // This local shadows the target file and may be null, which reaches the callback as a
            // null path.
            val file = saveDrawableAsPng(context, drawable, file)
            return withContext(Dispatchers.Main) {
                callback.invoke(file?.absolutePath)
            }
        } catch (e: Exception) {
            // A failed save still reaches the callback, as null.
            e.printStackTrace()
            return withContext(Dispatchers.Main) {
                callback.invoke(null)
            }
        }
    }
}

/** Saves a built-in demo picture to [file] off the main thread; [callback] gets its path, or null. */
fun FilterDetailViewModel.saveBuildInPhotoToCache(context: Context, drawable: Drawable, file: File, callback: (String?) -> Unit) {
    viewModelScope.launch(Dispatchers.IO) { BuildInPhotoSaver(context, drawable, file, callback).save() }
}
