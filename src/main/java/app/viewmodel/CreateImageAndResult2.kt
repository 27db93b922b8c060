/*
 * Starts one reface generation in the view model's scope and reports its outcome through the
 * callback. The creating request runs on the IO dispatcher. A successful response becomes a
 * RefaceResultBean that also carries the face and style URLs, the style id and the subscription
 * flags given here.
 */
package app.viewmodel

import ai.art.generator.paint.draw.photo.model.RefaceResultBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CreateImageAndResult2(
    private val viewModel: RefaceGenerateActivityViewModel,
    private val styleId: String,
    private val faceUrl: String,
    private val styleUrl: String,
    private val callback: (RefaceResultBean?, String?) -> Unit,
    private val isSub: Boolean,
    private val isLifetime: Boolean
) {
    suspend fun run() {
        try {
            val job = viewModel.scope.launch {
                val result = withContext(Dispatchers.IO) {
                    CreatingRequest(styleId).creating()
                }

                // Only status 1 counts as success. CreatingRequest returns status 2 with
                // "Exception" or "FileNotFoundException" for its own local failures, so those
                // cases, and a null response, post a null bean with whatever message exists.
                if (result != null && result.status == 1) {
                    val bean = RefaceResultBean(
                        result.status,
                        result.uid,
                        result.message,
                        result.result,
                        faceUrl,
                        styleUrl,
                        styleId,
                        isSub,
                        isLifetime,
                        result.request_id
                    )
                    viewModel.postResult(callback, bean, result.message)
                } else {
                    viewModel.postResult(callback, null, result?.message)
                }
            }
            // The launched job is stored on the view model, so code that holds the view model can
            // reach the running generation.
            viewModel.resultJob = job
        } catch (e: Exception) {
            e.printStackTrace()
            viewModel.postResult(callback, null, "Exception")
        }
    }

}
