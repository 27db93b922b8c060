package app.viewmodel

import ai.art.generator.paint.draw.photo.model.PromptCacheBean
import ai.art.generator.paint.draw.photo.model.PromptServerBean
import androidx.lifecycle.viewModelScope
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.launch

/**
 * 提示词列表缓存回调（写回本地缓存用）
 * 当本地 hashcode 与服务端 hashcode 不同时，清除旧缓存并保存新缓存
 */
class PromptListCacheCallback(
    private val bean: PromptServerBean,
    private val viewModel: GlobalViewModel,
) : (PromptCacheBean?) -> Unit {

    override fun invoke(bean: PromptCacheBean?) {
        // A null local cache always counts as changed.
        val serverBean = this.bean
        // 当服务端 hashcode 与本地不一致时，更新缓存
        if (serverBean.hashcode != bean?.hashcode) {
            // Clear and add run in one launch; the add starts after the clear finishes.
            val cacheBean = PromptCacheBean(
                "https://api.service.example/api/v3/tips",
                serverBean.hashcode,
                serverBean.prompt
            )
            // Once the add is queued, 0 is written under pref_prompt_index.
            viewModel.viewModelScope.launch {
                DeletePromptCache(viewModel)()
                AddPromptCache(viewModel, cacheBean).run()
            }

            // 重置提示词索引
            MMKV.defaultMMKV().encode("pref_prompt_index", 0)
        }
    }
}
