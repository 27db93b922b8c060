/*
 * Loads the cached prompt JSON through the view model's repository and parses it into a PromptBean
 * list on the main dispatcher. The list goes to the callback, or null on failure.
 */
package app.viewmodel

import ai.art.generator.paint.draw.photo.model.PromptBean
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PromptListFetcher(
    private val viewModel: MainFragmentModel,
    private val callback: (List<PromptBean>?) -> Unit
) {
    suspend fun fetch() {
        val promptCacheJson = viewModel.repository.getPromptCacheBean()

        withContext(Dispatchers.Main) {
            try {
                // A null cache entry fails at the !! and, like malformed JSON, ends in
                // callback(null).
                val testList = Gson().fromJson<List<PromptBean>>(
                    promptCacheJson!!.json,
                    object : TypeToken<List<PromptBean>>() {}.type
                )
                callback.invoke(testList)
            } catch (e: Exception) {
                e.printStackTrace()
                callback.invoke(null)
            }
        }
    }
}
