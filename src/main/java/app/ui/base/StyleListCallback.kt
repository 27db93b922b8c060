/*
 * Receives the reface style list for SwapFaceActivity, picks the index of the given style id as
 * the activity's status and posts DeferredTaskRunner to the view pager; a null list does nothing.
 */
package app.ui.base

import ai.art.generator.paint.draw.photo.model.RefaceSubBean
import ai.art.generator.paint.draw.photo.ui.activity.SwapFaceActivity

class StyleListCallback(
    private val activity: SwapFaceActivity,
    private val styleId: String
) : (List<RefaceSubBean>?) -> Unit {
    override fun invoke(list: List<RefaceSubBean>?) {
        if (list != null) {
            val styleList = list.map { it.sty_id }
            // Missing ids fall back to the first item: ids [a, b] with styleId c give -1, which is
            // then stored as 0.
            activity.status = styleList.indexOf(styleId)
            if (activity.status == -1) {
                activity.status = 0
            }

            val viewPager = activity.binding.viewPager
            // Posting runs the runner after the pager's pending UI work on the main queue.
            viewPager.post(
                DeferredTaskRunner(
                    activity,
                    viewPager,
                    list,
                    0
                )
            )
        }
    }
}
