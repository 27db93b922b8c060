package app.generator.callbacks

import ai.art.generator.paint.draw.photo.model.InspirationCacheBean
import com.tencent.mmkv.MMKV

/**
 * Forwards a loaded [InspirationCacheBean] to [CreateFragment.loadInspirations] while
 * the fragment is attached, then clears the "fetch inspirations from server" flag.
 */
class InspirationFetchHandler(
    private val fragment: CreateFragment,
) : (InspirationCacheBean?) -> Unit {

    override fun invoke(resp: InspirationCacheBean?) {
        if (fragment.isDetached) return
        fragment.loadInspirations(resp)

        // The flag defaults to true when absent, so the first load after it is set writes false
        // once; later loads skip the write.
        if (MMKV.defaultMMKV().decodeBool("pref_need_fetch_insp_from_server", true)) {
            MMKV.defaultMMKV().encode("pref_need_fetch_insp_from_server", false)
        }
    }
}
