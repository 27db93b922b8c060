/*
 * Result callback that forwards a possibly null FilterImageResultBean and a raw JSON string to the
 * activity's handleResult. It adds the request parameters it captured when it was built.
 */
package app.filter

import ai.art.generator.paint.draw.photo.model.FilterImageResultBean
import ai.art.generator.paint.draw.photo.ui.activity.filter.FilterGenerateActivity

class FilterResultHandler(
    private val activity: FilterGenerateActivity,
    private val requestTime: Long, private val styleId: String,
    private val filterName: String, private val count: Int,
    private val imagePath: String, private val prompt: String,
    private val negativePrompt: String, private val mode: Int,
    private val isVip: Boolean,
)  : (FilterImageResultBean?, String?) -> Unit {

    override fun invoke(bean: FilterImageResultBean?, json: String?) {
        // In handleResult's argument order, json comes after mode and before isVip.
        activity.handleResult(
            bean, requestTime, styleId, filterName,
            count, imagePath, prompt, negativePrompt, mode,
            json, isVip
        )
    }
}
