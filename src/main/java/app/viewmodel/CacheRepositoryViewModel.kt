/*
 * Creates one cache repository per view model instance and exposes it to callers.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import cache.CacheRepository

class CacheRepositoryViewModel : ViewModel() {
    val repository = CacheRepository()
}
