package app.util

import ai.art.generator.paint.draw.photo.BaseApplication
import android.content.Context
import java.io.File

/**
 * The app's own storage folder. Callers keep their files in its "pic", "filter" and "filterCrop"
 * folders, which are the paths the manifest's FileProvider shares (res/xml/file_paths.xml).
 */
fun appStorageDir(context: Context = BaseApplication.getInstance()): File = context.filesDir
