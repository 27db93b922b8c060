/*
 * Success callback for face detection: it appends the detected faces to the shared result list,
 * then sets the shared flag that ends the polling loop.
 */
package app.util

import com.google.mlkit.vision.face.Face
import kotlin.jvm.internal.Ref

class FaceResultCallback(
    private val results: MutableList<Face>,
    private val doneFlag: Ref.BooleanRef
) : (List<Face>) -> Unit {

    override fun invoke(faces: List<Face>) {
        results.addAll(faces)
        // The faces are added first, so they are already in the list when the flag tells the
        // poller to return it.
        doneFlag.element = true
    }
}
