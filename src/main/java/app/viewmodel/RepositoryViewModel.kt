package app.viewmodel

import androidx.lifecycle.ViewModel
import cache.CacheRepository

/**
 * Each instance creates its own CacheRepository object.
 */
class RepositoryViewModel : ViewModel() {
    val repository = CacheRepository()
}
