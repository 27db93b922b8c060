/*
 * Runs one of two actions chosen by kind. Kind 0 passes the payload as a RefaceResultBean to the
 * reface activity's result navigation. Kind 1 posts a kind-0 TaskDispatcher carrying the payload
 * onto the photo activity's preview view. Other kinds do nothing.
 */
package app.ui.base

import ai.art.generator.paint.draw.photo.model.RefaceResultBean
import ai.art.generator.paint.draw.photo.ui.activity.RefaceGenerateActivity
import ai.art.generator.paint.draw.photo.ui.activity.TakePhotoActivity

class RunnableDispatcher2(private val kind: Int, private val target: Any, private val payload: Any) : Runnable {
    override fun run() {
    when (kind) {
        0 -> (target as RefaceGenerateActivity).navigateToResult(payload as RefaceResultBean)
        1 -> (target as TakePhotoActivity).let { activity ->
        val view = activity.binding
        view.previewView.post(TaskDispatcher(0, activity, payload))
    }
    }
    }
}
