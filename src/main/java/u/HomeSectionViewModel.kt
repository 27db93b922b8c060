package u

import ai.art.generator.paint.draw.photo.model.HomeBean
import ai.art.generator.paint.draw.photo.model.MundoSectionsBean
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cache.CacheRepository
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * A home section's items, read from the cached home data (api/v3/home/maps).
 */
class HomeSectionViewModel : ViewModel() {

    /** Calls back on Main with the section whose id is [sectionId], or null when it is not cached. */
    fun loadSection(callback: (MundoSectionsBean?) -> Unit, sectionId: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            val section = try {
                val json = CacheRepository().homeDao().getHomeCacheBean()?.json
                if (json.isNullOrEmpty()) null
                else Gson().fromJson(json, HomeBean::class.java).sections.firstOrNull { it.sectionId == sectionId }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            withContext(Dispatchers.Main) { callback(section) }
        }
    }
}
