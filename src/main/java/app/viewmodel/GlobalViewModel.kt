package app.viewmodel

import ai.art.generator.paint.draw.photo.model.StyleCacheBean
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import cache.CacheRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class GlobalViewModel(application: Application) : AndroidViewModel(application) {
    val repository = CacheRepository()
    var isInitialized = false
    val styleCacheLiveData: LiveData<StyleCacheBean?> = repository.styleCache

    /**
     * Starts two independent IO coroutines; neither waits for the other, and both are cancelled
     * with viewModelScope.
     */
    fun loadCaches() {
        runStyleBlock(this)
        viewModelScope.launch(Dispatchers.IO) {
            FetchFilterListContinuation(this@GlobalViewModel, IgnoreFilterCacheAction).run()
        }
    }

    companion object {
        /**
         * In the companion so it can start the reface fetch for any GlobalViewModel, passing
         * NoopRefaceCallback.
         */
        fun runStyleBlock(viewModel: GlobalViewModel, ) {
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                FetchRefaceList(viewModel, NoopRefaceCallback).run()
            }
        }
    }
}
