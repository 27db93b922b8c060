/*
 * Application-wide view model that runs style, filter, prompt, reface and avatar cache work plus
 * generation cancelling. Most operations hand the work to a small worker object launched in
 * viewModelScope, so that work is cancelled when the view model is cleared. Lookups launch on the
 * IO dispatcher and answer through callbacks. Adds and deletes launch on the scope's default main
 * dispatcher. styleListLiveData exposes the repository's style cache to observers.
 */
package app.viewmodel

import ai.art.generator.paint.draw.photo.model.AvatarBean
import ai.art.generator.paint.draw.photo.model.FilterCacheBean
import ai.art.generator.paint.draw.photo.model.PromptCacheBean
import ai.art.generator.paint.draw.photo.model.RefaceCacheBean
import ai.art.generator.paint.draw.photo.model.StyleCacheBean
import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import cache.CacheRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class GlobalViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * The avatar methods use this instance. The prompt and reface workers call the CacheRepository
     * companion DAOs instead.
     */
    val repository = CacheRepository()
    var isInitialized = false
    val styleListLiveData: LiveData<StyleCacheBean?> = repository.styleCache

    /** Set while a device-id upload runs; DeviceIdUploader clears it. */
    var isUploading = false

    /**
     * The reface list fetch and the filter list fetch are launched separately, so they run
     * concurrently in no fixed order.
     */
    fun loadCaches() {
        runStyleBlock(this)
        viewModelScope.launch(Dispatchers.IO) {
            // Inside launch, this is the coroutine's scope. The continuation is invoked with that
            // scope, and IgnoreFilterCacheAction is passed as its action.
            FetchFilterListContinuation(this@GlobalViewModel, IgnoreFilterCacheAction)(this)
        }
    }

    /** Fetches the style list; the cache is refreshed when its hashcode changed. */
    fun loadStyles() {
        viewModelScope.launch(Dispatchers.IO) { fetchStyleList(IgnoreStyleCallback) }
    }

    fun getStyleCache(callback: (StyleCacheBean?) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) { StyleCacheCoroutine(this@GlobalViewModel, callback)() }
    }

    fun deleteStyleCache() {
        // Delete and add calls launch without a dispatcher argument, so they start on
        // viewModelScope's main dispatcher, unlike the lookups.
        viewModelScope.launch { DeleteStyleCacheCoroutine(this@GlobalViewModel)() }
    }

    fun addStyleCache(bean: StyleCacheBean) {
        viewModelScope.launch { AddStyleCacheWork(this@GlobalViewModel, bean).invoke() }
    }

    fun loadFilterCache(callback: (FilterCacheBean?) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) { FilterCacheFetcher(this@GlobalViewModel, callback).fetch() }
    }

    fun cacheFilter(bean: FilterCacheBean) {
        viewModelScope.launch { AddFilterCacheCoroutine(this@GlobalViewModel, bean)() }
    }

    fun loadPromptCache(callback: (PromptCacheBean?) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) { PromptCacheCoroutine(this@GlobalViewModel, callback).run() }
    }

    fun clearPromptCache() {
        viewModelScope.launch { DeletePromptCache(this@GlobalViewModel)() }
    }

    fun addPromptCache(bean: PromptCacheBean) {
        viewModelScope.launch { AddPromptCache(this@GlobalViewModel, bean).run() }
    }

    fun queryRefaceCache(callback: (RefaceCacheBean?) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) { RefaceCacheFetcher(this@GlobalViewModel, callback).fetch() }
    }

    fun deleteRefaceCache() {
        viewModelScope.launch { DeleteRefaceCacheCoroutine(this@GlobalViewModel)() }
    }

    fun addRefaceCache(bean: RefaceCacheBean) {
        viewModelScope.launch { AddRefaceCache(this@GlobalViewModel, bean).run() }
    }

    /** Tells the server to stop a generation the user left. */
    fun cancelCreateImage(requestId: String) {
        viewModelScope.launch(Dispatchers.IO) { cancelRequest(requestId) }
    }

    /**
     * A suspend entry point for callers already in a coroutine. cancelCreateImage wraps the same
     * work in an IO launch.
     */
    suspend fun cancelRequest(requestId: String) {
        CancelCreationWork(requestId).invoke()
    }

    /** Keeps a paid avatar order until its photos are uploaded, so it can be resumed. */
    suspend fun uploadAvatar(avatarBean: AvatarBean) {
        repository.avatarDao().addAvatarBean(avatarBean)
    }

    /** The order's photos reached the server: its pending record goes. */
    fun onPhotosUploaded(context: Context, photosPath: String, orderId: String) {
        // The pending avatar record is removed by order id on the IO dispatcher.
        viewModelScope.launch(Dispatchers.IO) { repository.avatarDao().deleteAvatarByOrderId(orderId) }
    }

    companion object {
        /**
         * Launches fetchRefaceList on IO with NoopRefaceCallback. loadCaches calls this before
         * starting the filter fetch.
         */
        fun runStyleBlock(viewModel: GlobalViewModel, ) {
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                viewModel.fetchRefaceList(NoopRefaceCallback)
            }
        }
    }
}
