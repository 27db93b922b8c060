/*
 * Holds a cache repository and deletes files in the app's filterCrop folder that no given photo
 * record still points to.
 */
package app.viewmodel

import ai.art.generator.paint.draw.photo.model.CustomPhotoBean
import android.content.Context
import app.util.appStorageDir
import androidx.lifecycle.ViewModel
import cache.CacheRepository
import java.io.File

class FilterImageCropActivityViewModel : ViewModel() {
    val repository: CacheRepository = CacheRepository()

    fun deleteUnusedCropFiles(context: Context, originalPhoto: List<CustomPhotoBean>) {
        val cacheDir = File(appStorageDir(context), "filterCrop")
        if (cacheDir.exists() && cacheDir.isDirectory) {
            // If listFiles returns null, nothing is deleted.
            val files = cacheDir.listFiles()
            files?.forEach { file ->
                var flag = true
                // A file whose name contains filterDemoCropTemp is always kept, whatever the list
                // holds.
                if (file.name.contains("filterDemoCropTemp")) {
                    flag = false
                } else {
                    for (data in originalPhoto) {
                        // The match is a substring test on the record's path, so a path ending in
                        // filterCrop/a.jpg keeps file a.jpg. With an empty list, every other file
                        // is deleted.
                        if (data.photosPath.contains(file.name)) {
                            flag = false
                            break
                        }
                    }
                }
                if (flag) {
                    file.delete()
                }
            }
        }
    }
}
