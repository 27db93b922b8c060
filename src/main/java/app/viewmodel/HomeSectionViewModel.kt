package app.viewmodel

import ai.art.generator.paint.draw.photo.model.HomeBean
import ai.art.generator.paint.draw.photo.model.MundoSectionsBean
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cache.CacheRepository
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** "See all" of one home section: the section is read from the cached home map. */
class HomeSectionViewModel : ViewModel() {
    val repository = CacheRepository()

    /** Calls back on Main with the section whose id is [sectionId], or null. */
    fun loadSection(callback: (MundoSectionsBean?) -> Unit, sectionId: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            val section = try {
                val cache = repository.homeCacheDao().getHomeCacheBean()
                cache?.let { Gson().fromJson(it.json, HomeBean::class.java) }
                    ?.sections?.firstOrNull { it.sectionId == sectionId }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            withContext(Dispatchers.Main) { callback(section) }
        }
    }
}
