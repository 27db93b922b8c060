package app.generator.callbacks

import ai.art.generator.paint.draw.photo.model.FilterCacheBean
import com.tencent.mmkv.MMKV

/**
 * Forwards a loaded [FilterCacheBean] to [FilterFragment.updateContent] while the
 * fragment is attached, then clears the "fetch filters from server" flag.
 */
class FilterCacheHandler(
    private val fragment: FilterFragment,
) : (FilterCacheBean?) -> Unit {

    override fun invoke(resp: FilterCacheBean?) {
        // A detached fragment drops the result and leaves the fetch flag set. The flag is written
        // only while it is still true.
        if (fragment.isDetached) return
        fragment.updateContent(resp)

        if (MMKV.defaultMMKV().decodeBool("pref_need_fetch_filter_from_server", true)) {
            MMKV.defaultMMKV().encode("pref_need_fetch_filter_from_server", false)
        }
    }
}
