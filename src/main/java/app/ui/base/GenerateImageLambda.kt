/*
 * Result callback built by GenerateRequestLambda. It captures the request's prompt, model, style,
 * ratio and template values. When polling reports an ImageResultBean (possibly null) and a
 * text2ImgId, it forwards them with those values to GenerateActivity.handleResult.
 */
package app.ui.base

import ai.art.generator.paint.draw.photo.model.ImageResultBean
import ai.art.generator.paint.draw.photo.ui.activity.GenerateActivity

class GenerateImageLambda(
    private val activity: GenerateActivity,
    private val timestamp: Long,
    private val prompt: String,
    private val imagePrompt: String,
    private val model: String,
    private val style: String?,
    private val ratio: String,
    private val templateId: String,
    private val templateType: Int
) : (ImageResultBean?, String?) -> Unit {
    override fun invoke(bean: ImageResultBean?, text2ImgId: String?) {
        GenerateActivity.handleResult(
            activity,
            bean,
            timestamp,
            prompt,
            imagePrompt,
            model,
            style,
            ratio,
            templateId,
            templateType,
            text2ImgId,
        )
    }
}
