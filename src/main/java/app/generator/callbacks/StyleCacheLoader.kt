package app.generator.callbacks

import ai.art.generator.paint.draw.photo.R
import ai.art.generator.paint.draw.photo.model.StyleBean
import ai.art.generator.paint.draw.photo.model.StyleCacheBean
import com.google.gson.Gson

/**
 * Callback invoked when [StyleBean] cache loading task finishes.
 *
 * @property fragment A back reference to [CreateFragment] for populating UI.
 */
class StyleCacheLoader(private val fragment: CreateFragment) :
    (StyleCacheBean?) -> Unit {

    /**
     * A null cache, an empty json string, or any exception while parsing or updating the UI falls
     * through to the bundled styles. The cached path returns early, so the two paths never both
     * finish.
     */
    override fun invoke(cachedStyleConfig: StyleCacheBean?) {
        // If we found a styles cache and it is not empty, it is valid.
        if (cachedStyleConfig != null && cachedStyleConfig.json.isNotEmpty()) {
            // Try to deserialize the json string to a list of styles.
            // If something goes wrong we fall back to the styles bundled with the apk.
            try {
                // Gson with the list type token for deserialization
                val gson = Gson()
                val dataType = StyleListType().type
                val chooseStyles: List<StyleBean> = gson.fromJson(cachedStyleConfig.json, dataType)
                // ui related
                fragment.updateChooseStyles(chooseStyles)
                try {
                    fragment.items.clear()
                    fragment.items.addAll(chooseStyles)
                    fragment.updateAllStyles(chooseStyles)
                    // Returns only after updateAllStyles succeeds. If it throws, the bundled list
                    // below replaces pendingItems and the choose list.
                    return
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // build from the bundled resources
        val styleListFromAssets = fragment.styleImages
        val styleArrayObjects: MutableList<StyleBean> = ArrayList()
        val styleTitles = fragment.resources.getStringArray(R.array.styleTitleArray)
        // localStyleSidArray and styleTitles are indexed by styleImageIds positions. Both must be
        // at least as long as styleImageIds, or this throws.
        for (i in styleListFromAssets.indices) {
            styleArrayObjects.add(
                StyleBean(
                    styleListFromAssets[i],
                    fragment.localStyleSidArray[i],
                    styleTitles[i]
                )
            )

        }

        // ui related
        fragment.updateChooseStyles(styleArrayObjects)
        // Cleared before refilling so pendingItems holds only this list. ShowAllStylesDialog
        // copies its items from it.
        fragment.items.clear()
        fragment.items.addAll(styleArrayObjects)
        fragment.updateAllStyles(styleArrayObjects)

    }

}
