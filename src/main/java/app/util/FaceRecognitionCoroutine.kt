package app.util

import android.content.Context
import android.net.Uri
import com.google.android.gms.common.internal.Preconditions
import kotlinx.coroutines.delay
import kotlin.jvm.internal.Ref

/**
 * 人脸识别工具方法：使用 ML Kit FaceDetector 对图片进行人脸检测（协程版）。
 */
suspend fun faceRecognition(
    context: Context,
    picUri: Uri
): MutableList<ga.p01z> {
    val faceList = mutableListOf<ga.p01z>()

    try {
        // Either the success or the failure listener sets this flag, and the loop below waits on
        // it.
        val finished = Ref.BooleanRef()

        val image = ea.p01z.x011(context, picUri)

        ga.p04c.p01z()
        val options = ga.p04c(2, 2)

        Preconditions.checkNotNull(
            options,
            "You must provide a valid FaceDetectorOptions."
        )

        ca.p08g.x033().x011<ia.p04c>(ia.p04c::class.java).let { delegateComponent ->
            Preconditions.checkNotNull(
                options,
                "You must provide a valid FaceDetectorOptions."
            )

            val detector = ia.p01z(
                (delegateComponent.x011.x022(options)) as ia.p08g,
                delegateComponent.x022,
                options
            )
            val onFaces = FaceResultCallback(faceList, finished)
            detector.x011(image)
                .addOnSuccessListener { faces -> onFaces(faces) }
                .addOnFailureListener {
                    // On failure the list stays empty, but the flag is still set so the polling
                    // ends.
                    finished.element = true
                }
        }

        // Poll until the detector has reported a result
        while (!finished.element) {
            // Suspends in 100 ms steps until one of the listeners sets the flag.
            delay(100)
        }
    } catch (e: Exception) {
        // Errors are logged, not rethrown, and the caller gets whatever faces were collected,
        // often an empty list.
        e.printStackTrace()
    }

    return faceList
}
