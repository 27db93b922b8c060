package app.generator.callbacks

import ai.art.generator.paint.draw.photo.model.InspirationCacheBean
import com.tencent.mmkv.MMKV

/**
 * Forwards a loaded [InspirationCacheBean] to [CreateFragment.loadInspirations] while
 * the fragment is attached and clears the "fetch inspirations from server" flag.
 */
class InspirationCacheHandler(
    private val fragment: CreateFragment,
) : (InspirationCacheBean) -> Unit {

    override fun invoke(resp: InspirationCacheBean) {
        if (fragment.isDetached) return
        fragment.loadInspirations(resp)

        // The flag is written unconditionally here, but only after an attached fragment has loaded
        // the list.
        MMKV.defaultMMKV().encode("pref_need_fetch_insp_from_server", false)
    }
}
