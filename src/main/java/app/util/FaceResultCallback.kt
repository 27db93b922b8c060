package app.util

import kotlin.jvm.internal.Ref

class FaceResultCallback(
    private val results: MutableList<ga.p01z>,
    private val doneFlag: Ref.BooleanRef
) : (List<ga.p01z>) -> Unit {

    override fun invoke(faces: List<ga.p01z>) {
        // Faces are added before the flag is set, so the list is filled by the time polling stops.
        results.addAll(faces)
        doneFlag.element = true
    }
}
