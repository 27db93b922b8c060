/*
 * Runs filter generation in two steps. First it uploads the image, the optional mask and the
 * prompt on the IO dispatcher. Then it polls for the result using the request id that the upload
 * returns. The work runs as a job launched in the view model's scope and kept in resultJob.
 * onProgress gets the new id once the upload succeeds, and onResult gets the final result or an
 * error text through postFilterResult. The request parameters are saved to MMKV as JSON between
 * the two steps.
 */
package app.viewmodel

import ai.art.generator.paint.draw.photo.model.FilterImageResultBean
import app.util.AnalyticsLogger
import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

private class CreateImageAndResult(
    private val styleId: Int,
    private val viewModel: FilterGenerateActivityViewModel,
    private val prompt: String,
    private val imageUrl: String,
    private val maskUrl: String?,
    private val requestId: String,
    private val modelName: String,
    private val onProgress: (String) -> Unit,
    private val onResult: (FilterImageResultBean?, String?) -> Unit,
    private val isEdit: Boolean
) {
    suspend operator fun invoke() {
        try {
            // invoke returns as soon as this job is launched, so the surrounding catch sees only
            // failures while launching, not failures inside the coroutine body.
            viewModel.resultJob = viewModel.scope.launch {
                // 第一步：上传图片和prompt，获取requestId
                val uploadResult =
                    withContext(Dispatchers.IO) {
                        uploadImage(styleId, prompt, imageUrl, maskUrl)
                    }
                // uploadResult.second holds the new request id when first is "success", and the
                // error message passed on to onResult otherwise.
                if (uploadResult.first != "success") {
                    viewModel.postFilterResult(onResult, null, uploadResult.second)
                    return@launch
                }
                onProgress(uploadResult.second)
                if (!maskUrl.isNullOrEmpty()) {
                    AnalyticsLogger.logFirebaseEvent(null, "img2img_img_uploaded")
                }
                val newRequestId = uploadResult.second
                // 缓存上一次请求参数

                try {
                    // Both the incoming requestId and the upload's newRequestId are cached. Any
                    // error while serializing or writing is ignored, so polling still runs.
                    val cacheBean = FilterImageResultBean(
                        prompt = prompt,
                        imageUrl = imageUrl,
                        maskUrl = maskUrl,
                        requestId = requestId,
                        modeName = modelName,
                        isEdit = isEdit,
                        newRequestId = newRequestId,
                    )
                    val cacheJson = Gson().toJson(cacheBean)
                    MMKV.defaultMMKV().encode("pref_filter_last_request_info", cacheJson)
                } catch (_: Exception) {
                }
                // 第二步：获取生成结果
                val pollResult =
                    viewModel.pollFilterResult(viewModel, requestId = newRequestId, this)
                // A null pollResult reaches onResult as a null result with a null message.
                viewModel.postFilterResult(onResult, pollResult, pollResult?.message)

            }
        } catch (e: Exception) {
            e.printStackTrace()
            viewModel.postFilterResult(onResult, null, "Exception")
        }
    }
}
