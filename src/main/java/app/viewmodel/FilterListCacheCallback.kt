package app.viewmodel

import ai.art.generator.paint.draw.photo.model.FilterCacheBean
import ai.art.generator.paint.draw.photo.model.FilterServerBean
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * 滤镜列表缓存回调
 * 当本地 hashcode 与服务端 hashcode 不同时，刷新本地缓存
 */
class FilterListCacheCallback(
    private val bean: FilterServerBean,
    private val viewModel: GlobalViewModel,
    private val bean1: FilterCacheBean,
) : (FilterCacheBean?) -> Unit {

    override fun invoke(bean: FilterCacheBean?) {
        // A null local cache always counts as different, so the first run refreshes too. Equal
        // hashcodes do nothing.
        val serverBean = this.bean
        // 与旧缓存 hashcode 对比，不同时刷新
        if (serverBean.hashcode != bean?.hashcode) {
            // Delete the old cache first, then write the new one.
            viewModel.viewModelScope.launch {
                viewModel.repository.deleteFilterCacheBean()
                viewModel.cacheFilter(bean1)
            }
        }
    }
}
