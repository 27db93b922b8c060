package app.viewmodel

import ai.art.generator.paint.draw.photo.model.FilterImageResultBean
import ai.art.generator.paint.draw.photo.model.ImageResultBean
import ai.art.generator.paint.draw.photo.model.UpdateTabEvent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The home screen's view model: the tab switches asked for by other screens, and one look at the
 * generations that were still running when the app was left (saved in MMKV).
 */
class MainViewModel : ViewModel() {
    val updateTabLiveData = MutableLiveData<UpdateTabEvent?>()

    /** Fetches a text/photo-to-image result once; [callback] runs on Main. */
    fun getRequestResult(requestId: String, callback: (ImageResultBean?) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            val result = FetchResultCoroutine(requestId).run()
            withContext(Dispatchers.Main) { callback(result) }
        }
    }

    /** Fetches a filter result once; [callback] runs on Main. */
    fun getFilterResult(requestId: String, callback: (FilterImageResultBean?) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) { GetFilterResultWork(requestId, callback).invoke() }
    }
}
