/*
 * Stores one filter cache entry through the cache repository's DAO when the instance is invoked as
 * a suspend function.
 */
package app.viewmodel

import ai.art.generator.paint.draw.photo.model.FilterCacheBean
import cache.CacheRepository

//添加滤镜缓存
class AddFilterCacheCoroutine(private val viewModel: GlobalViewModel, private val filterCacheBean: FilterCacheBean){
    suspend operator fun invoke(){
        CacheRepository.getDao().addFilterCacheBean(filterCacheBean)
    }
}
