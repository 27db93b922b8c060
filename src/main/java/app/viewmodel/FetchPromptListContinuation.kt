/*
 * Fetches the prompt list for the saved language and refreshes the local prompt cache when the
 * server hashcode differs from the local one. Nothing is returned to the caller, and failures are
 * only printed. The cache comparison is launched on Dispatchers.Default in viewModelScope and is
 * not awaited. PromptListCacheCallback then replaces the cache and resets the stored prompt index.
 */
package app.viewmodel

import ai.art.generator.paint.draw.photo.BaseApplication
import ai.art.generator.paint.draw.photo.model.PromptServerBean
import androidx.lifecycle.viewModelScope
import api.ApiService
import app.util.LocaleUtils
import com.lorrivel.CipherUtils
import com.google.gson.JsonObject
import java.util.LinkedHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 拉取提示词列表，并与本地缓存比对
 */
class FetchPromptListContinuation(
    private val viewModel: GlobalViewModel,
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        try {
            // 获取语言设置，默认 en
            val language = try {
                // A throw from reading the saved code also falls back to "en".
                val langCode = LocaleUtils.getSavedLanguageCode()
                if (!langCode.isNullOrEmpty()) {
                    // Only the part before the first comma is sent, e.g. "pt,BR" gives "pt"; null
                    // or empty gives "en".
                    langCode.split(",")[0]
                } else {
                    "en"
                }
            } catch (e: Exception) {
                "en"
            }

            // 语言与密钥拼接后计算 md5
            val md5 = CipherUtils.md5(
                (language + CipherUtils.getCipherKeyFromJNI()).toByteArray(Charsets.UTF_8)
            )

            // 发起提示词列表请求 api/v3/tips
            val response = BaseApplication.apiRetrofit
                .create(ApiService::class.java)
                .fetchPromptList(LinkedHashMap(mapOf(
                    "language" to language,
                    "md5" to md5
                )))
            // Null data skips all cache work, and non-object data throws into the catch below.
            val data = response.data as JsonObject?

            if (data != null) {
                // 提取 hashcode 和 prompt
                val hashcode = data.get("hashcode").toString()
                val promptJsonElement = data.get("prompt")

                // Without a prompt element the local cache is left untouched.
                if (promptJsonElement != null) {
                    val promptStr = promptJsonElement.toString()
                    val serverBean = PromptServerBean(hashcode, promptStr)

                    // 读取本地提示词缓存后交给回调比对
                    viewModel.viewModelScope.launch(Dispatchers.Default) {
                        // Launched separately, so this suspend call returns before the comparison
                        // finishes.
                        viewModel.loadPromptCache(PromptListCacheCallback(serverBean, viewModel))
                    }
                }
            }
        } catch (e: Exception) {
            // Errors are swallowed after logging; callers get no signal.
            e.printStackTrace()
        }
    }
}
