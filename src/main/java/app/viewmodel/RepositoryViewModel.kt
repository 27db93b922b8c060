package app.viewmodel

import ai.art.generator.paint.draw.photo.model.RefaceSubBean
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import cache.CacheRepository

/**
 * Each instance creates its own CacheRepository object.
 */
class RepositoryViewModel : ViewModel() {
    val repository = CacheRepository()

    /** The styles of one reface category (of the "more" list when [moreCategories]), from the cache. */
    fun getRefaceList(moreCategories: Boolean, successCB: (List<RefaceSubBean>?) -> Unit, cateId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            RefaceBeanLoader(this@RepositoryViewModel, moreCategories, successCB, cateId).load()
        }
    }
}
