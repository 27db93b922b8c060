/*
 * Runs a face-swap generation as a no-argument function, so it can be stored in
 * SwapFaceActivity.pendingAction; it clears that action and reads the activity's current fields
 * when invoked.
 */
package ai.art.generator.paint.draw.photo.ui.activity

import app.util.startRefaceGenerate

class SwapResultStarter(
    private val activity: SwapFaceActivity,
    private val filePath: String,
    private val styleId: String,
    private val checkSameStyle: Boolean,
) : ()->Unit{
    override fun invoke() {
         activity.pendingAction = null
         // True only when checkSameStyle is set and styleId matches faceStyleId; the fromChange
         // branch passes false and finishes.
         val equals = checkSameStyle && styleId == activity.faceStyleId
         if (activity.fromChange) {
             startRefaceGenerate(
                 activity,
                 2,
                 activity.faceCateId,
                 filePath,
                 activity.faceStyleId,
                 activity.isMore,
                 false
             )
             activity.finish()
         } else {
             startRefaceGenerate(
                 activity,
                 3,
                 activity.faceCateId,
                 filePath,
                 activity.faceStyleId,
                 activity.isMore,
                 equals
             )
         }
    }
}
