/*
 * Detects faces in the image at the given Uri with ML Kit in accurate mode and returns them as a
 * list, suspending until the detector reports. The success listener passes the faces to
 * FaceResultCallback, which fills the shared list and sets the shared flag. The failure listener
 * only sets the flag. The coroutine polls that flag, then closes the detector and returns the
 * list, which stays empty on failure or on any caught exception.
 */
package app.util

import android.content.Context
import android.net.Uri
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.face.Face
import com.google.mlkit.vision.face.FaceDetection
import com.google.mlkit.vision.face.FaceDetectorOptions
import kotlinx.coroutines.delay
import kotlin.jvm.internal.Ref

/**
 * 人脸识别工具方法：使用 ML Kit FaceDetector 对图片进行人脸检测（协程版）。
 */
suspend fun faceRecognition(
    context: Context,
    picUri: Uri
): MutableList<Face> {
    val faceList = mutableListOf<Face>()

    try {
        val finished = Ref.BooleanRef()

        val image = InputImage.fromFilePath(context, picUri)

        val options = FaceDetectorOptions.Builder()
            .setPerformanceMode(FaceDetectorOptions.PERFORMANCE_MODE_ACCURATE)
            .build()

        val detector = FaceDetection.getClient(options)
        val onFaces = FaceResultCallback(faceList, finished)
        detector.process(image)
            .addOnSuccessListener { faces -> onFaces(faces) }
            .addOnFailureListener {
                finished.element = true
            }

        // Poll until the detector has reported a result
        try {
            while (!finished.element) {
                // Each check sleeps 100 ms, so a result that arrives at 350 ms is seen on the
                // fourth check, at about 400 ms.
                delay(100)
            }
        } finally {
            // Runs even when the wait is interrupted, so the detector is released once the loop
            // has been entered.
            detector.close()
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }

    return faceList
}
