/*
 * Starts an image creation request on an I/O thread inside a job stored in resultJob, and returns
 * as soon as that job is launched, so results arrive later through the callbacks. When the request
 * succeeds, the returned id goes to onImageId and into a fresh shared artwork bean. The limiter
 * may count the request, and then pollImageResult waits for the finished image, which goes to
 * onGenerationResult. When the request fails, its message goes to onGenerationResult with a null
 * bean.
 */
package app.viewmodel

import ai.art.generator.paint.draw.photo.model.ImageResultBean
import ai.art.generator.paint.draw.photo.model.SharedArtworkBean
import android.content.Context
import billing.ProductDetailsHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.util.AnalyticsLogger
import app.util.AppUtils
import app.util.GenerateLimiter

suspend fun GenerateActivityViewModel.createImageAndResult(
    context: Context,
    prompt: String?,
    artStyle: String?,
    aspectRatio: String?,
    negativePrompt: String?,
    imgUrl: String?,
    onImageId: (String) -> Unit,
    aspectRatioDesc: String?,
    onResult: (ImageResultBean?, String?) -> Unit
) {
    try {
        resultJob = coroutineScope.launch {
            // Only the trimmed prompt goes to the creation task; the result bean below keeps the
            // prompt as given.
            val parsedFeature = prompt?.trim()
            val (status, responseMessage) = withContext(Dispatchers.IO) {
                // A null aspect ratio or style becomes an empty string for the task, while the
                // negative prompt and image URL pass through as they are, null included.
                ImageCreateTask(parsedFeature, aspectRatio ?: "", artStyle ?: "", negativePrompt, imgUrl, this@createImageAndResult, context).creating()
            }
            if (status == "success") {
                val id = responseMessage
                onImageId(id)
                if (!imgUrl.isNullOrEmpty()) {
                    AnalyticsLogger.logFirebaseEvent(null, "img2img_img_uploaded")
                }
                // Any failure while building the bean, resetting the shared holder or recording
                // the generate is swallowed, so polling still runs.
                try {
                    val artworkBean = ImageResultBean(
                        prompt = prompt,
                        style = artStyle ?: "",
                        proportion = aspectRatio ?: "",
                        styleDisplay = aspectRatioDesc,
                        strength = negativePrompt,
                        filePath = imgUrl,
                        request_id = id
                    )
                    SharedArtworkBean.reset()
                    SharedArtworkBean.artworkBean = artworkBean
                    if (AppUtils.isEnabled(ProductDetailsHelper.INSTANCE)) {
                        GenerateLimiter.recordGenerate()
                    }
                } catch (exception: Exception) {
                }
                val resultBean = pollImageResult(id, this)
                val errorMsg = resultBean?.message
                onGenerationResult(onResult, resultBean, errorMsg)
            } else {
                // On failure the second value of the pair is taken as the error text.
                val errMsg = responseMessage as String
                onGenerationResult(onResult, null, errMsg)
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
        onGenerationResult(onResult, null, "Exception")
    }
}
