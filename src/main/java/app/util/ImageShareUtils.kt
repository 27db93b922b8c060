/*
 * Helpers for sharing and saving images. getShareUri turns a file into a Uri another app can read,
 * and shareImage puts that Uri in an ACTION_SEND chooser. saveBitmapToGallery writes a bitmap as a
 * JPEG into the shared MediaStore images collection and reports the outcome through its callback,
 * synchronously, with false on each failure path.
 */
package app.util

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.core.content.FileProvider
import app.ui.base.BaseBindingActivity
import ai.art.generator.paint.draw.photo.R
import java.io.File

/**
 * 分享 / 保存图片相关工具方法。
 */
object ImageShareUtils {

    /**
     * 获取给定图片文件的可分享 Uri。
     */
    fun getShareUri(context: BaseBindingActivity<*>, file: File): Uri {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            FileProvider.getUriForFile(
                context,
                context.packageName + ".fileprovider",
                file
            )
        } else {
            Uri.fromFile(file)
        }
    }

    /**
     * 将 [bitmap] 保存到系统相册。
     */
    fun saveBitmapToGallery(
        context: Context,
        bitmap: Bitmap?,
        callback:(Boolean) -> Unit
    ) {
        // Without mounted external storage, nothing is written and the caller gets false.
        if (Environment.getExternalStorageState() != Environment.MEDIA_MOUNTED) {
            callback(false)
            return
        }

        val localBitmap = bitmap ?: run {
            callback(false)
            return
        }

        val collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val contentValues = ContentValues().apply {
            // The display name is the current time in milliseconds, so each save gets a distinct
            // name unless two saves land in the same millisecond.
            put(MediaStore.Images.Media.DISPLAY_NAME, System.currentTimeMillis())
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
            Environment.DIRECTORY_PICTURES.also { directoryPictures ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    put(
                        MediaStore.MediaColumns.RELATIVE_PATH,
                        directoryPictures + "/" + context.resources.getString(R.string.app_name)
                    )
                    put(MediaStore.Images.Media.IS_PENDING, 1)
                }
            }
            // DATE_ADDED and DATE_MODIFIED are in seconds and DATE_TAKEN is in milliseconds, so
            // only the first two are divided by 1000.
            put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis() / 1000)
            put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis())
            put(MediaStore.Images.Media.DATE_MODIFIED, System.currentTimeMillis() / 1000)
        }

        val resolver = context.contentResolver
        // If the insert returns null, the method reports false and returns.
        val uri = resolver.insert(collection, contentValues) ?: run {
            callback(false)
            return
        }

        try {
            val outputStream = resolver.openOutputStream(uri)
            if (outputStream != null) {
                // Quality 100 is the maximum JPEG quality, and use closes the stream even if
                // compress throws.
                outputStream.use { localBitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // Clearing first means the update changes only IS_PENDING, which makes the
                    // finished image visible.
                    contentValues.clear()
                    contentValues.put(MediaStore.Images.Media.IS_PENDING, 0)
                    resolver.update(uri, contentValues, null, null)
                }
                callback(true)
            } else {
                callback(false)
            }
        } catch (e: Exception) {
            // Any exception while writing removes the inserted row and reports false.
            resolver.delete(uri, null, null)
            callback(false)
            e.printStackTrace()
        }
    }

    /**
     * 通过系统分享面板分享图片。
     */
    fun shareImage(context: BaseBindingActivity<*>, file: File) {
        // Any exception while building or starting the chooser is printed and swallowed, so the
        // caller gets no signal.
        try {
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "image/*"
            shareIntent.putExtra(Intent.EXTRA_STREAM, getShareUri(context, file))
            context.startActivity(
                Intent.createChooser(
                    shareIntent,
                    context.resources.getString(ai.art.generator.paint.draw.photo.R.string.share)
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
