package app.viewmodel

import ai.art.generator.paint.draw.photo.model.CustomPhotoBean
import androidx.lifecycle.LiveData
import ai.art.generator.paint.draw.photo.model.FilterSubBean
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import cache.CacheRepository

class FilterDetailViewModel : ViewModel() {
    val repository = CacheRepository()

    /**
     * Same LiveData object as the repository's.
     */
    val customPhotoBeans: LiveData<List<CustomPhotoBean>> = repository.cacheLiveData

    /** Removes one of the user's cropped photos; [customPhotoBeans] then emits the rest. */
    fun deleteCustomPhoto(id: Int) {
        viewModelScope.launch(Dispatchers.IO) { DeleteCustomPhotoCoroutine(this@FilterDetailViewModel, id).delete() }
    }

    /** The styles of the filter category [cateId], from the cached filter list; [callback] runs on Main. */
    fun loadStyleListInBackground(callback: (List<FilterSubBean>?) -> Unit, cateId: String) {
        viewModelScope.launch(Dispatchers.IO) { FilterBeanLoader(this@FilterDetailViewModel, callback, cateId).load() }
    }
}
