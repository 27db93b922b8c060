package app.viewmodel

import ai.art.generator.paint.draw.photo.model.LogoSignatureTattooResultBean
import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The logo, signature and tattoo makers' view model: a generation request like text to image
 * (the brand name, when there is one, goes before the prompt), polled the same way, its answer
 * handed on as a LogoSignatureTattooResultBean.
 */
class GenerateViewModel : GenerateActivityViewModel() {

    fun cancel() = cancelResultJob()

    suspend fun generate(
        toolType: Int,
        context: Context,
        prompt: String?,
        brandName: String?,
        proportion: String,
        style: String,
        strength: String?,
        funcName: String?,
        styleDisplay: String?,
        onTaskId: (String) -> Unit,
        onResult: (LogoSignatureTattooResultBean?, String?) -> Unit
    ) {
        val text = listOf(brandName, prompt).filter { !it.isNullOrEmpty() }.joinToString(" ")
        withContext(Dispatchers.Main) {
            handleImageCreation(context, text, proportion, style, strength, null, styleDisplay, null, onTaskId) { bean, message ->
                val result = bean?.let {
                    LogoSignatureTattooResultBean(
                        it.uid, it.request_id, it.status, it.message,
                        if (it.url.isEmpty()) listOf() else listOf(it.url),
                        prompt, brandName, proportion, style, styleDisplay, strength, funcName
                    )
                }
                onResult(result, message)
            }
        }
    }
}
