package app.viewmodel

import ai.art.generator.paint.draw.photo.model.CustomPhotoBean
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import cache.CacheRepository

class FilterDetailViewModel : ViewModel() {
    val repository = CacheRepository()

    /**
     * Same LiveData object as the repository's.
     */
    val customPhotoBeans: LiveData<List<CustomPhotoBean>> = repository.cacheLiveData
}
