package utils

import ai.art.generator.paint.draw.photo.ui.activity.AvatarFaceRecognizeActivity
import android.app.Activity
import android.content.Intent

/**
 * Hands a confirmed avatar photo (from the camera's retake screen or the crop screen) on to the
 * avatar face check.
 */
object PhotoUtils {
    fun confirmPhoto(activity: Activity, imagePath: String, proportion: String) {
        val intent = Intent(activity, AvatarFaceRecognizeActivity::class.java)
        intent.putExtra("image_path", imagePath)
        intent.putExtra("img_proportion", proportion)
        activity.startActivity(intent)
    }
}
