package app.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import androidx.exifinterface.media.ExifInterface
import java.io.File
import java.io.FileOutputStream

/**
 * Writes bitmaps to files and turns camera photos upright from their EXIF orientation
 * (written from its callers: the result screens' share and the camera returns of the filter and create screens).
 */
object BitmapFileSaver {

    /** Writes the bitmap as a JPEG at full quality, replacing the file. */
    @JvmStatic
    fun saveToFile(bitmap: Bitmap, file: File) {
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
    }

    /** The clockwise rotation the file's EXIF orientation asks for; 0 when there is none. */
    @JvmStatic
    fun readRotationDegree(path: String?): Int {
        if (path.isNullOrEmpty()) return 0
        return when (ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
            ExifInterface.ORIENTATION_ROTATE_90 -> 90
            ExifInterface.ORIENTATION_ROTATE_180 -> 180
            ExifInterface.ORIENTATION_ROTATE_270 -> 270
            else -> 0
        }
    }

    /** Rewrites the photo rotated upright, in place. */
    @JvmStatic
    fun correctRotation(file: File) {
        val degree = readRotationDegree(file.path)
        val bitmap = BitmapFactory.decodeFile(file.path) ?: return
        val matrix = Matrix().apply { postRotate(degree.toFloat()) }
        saveToFile(Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true), file)
    }
}
