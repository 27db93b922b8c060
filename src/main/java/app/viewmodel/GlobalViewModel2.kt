/*
 * Holds one CacheRepository, created with this ViewModel, for its lifetime.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import cache.CacheRepository

class GlobalViewModel2 : ViewModel() {
    val repository = CacheRepository()
}
