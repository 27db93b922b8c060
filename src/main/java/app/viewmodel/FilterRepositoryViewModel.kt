/*
 * Exposes a CacheRepository, which FilterListLoader reads its cached filter JSON from.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import cache.CacheRepository

class FilterRepositoryViewModel : ViewModel() {

    val repository = CacheRepository()
}
