package app.generator.callbacks

import ai.art.generator.paint.draw.photo.model.RefaceCacheBean
import com.tencent.mmkv.MMKV

/**
 * Forwards a loaded [RefaceCacheBean] to [SwapStyleFragment.showCacheResult] while the
 * fragment is attached, then clears the "fetch faces from server" flag.
 */
class RefaceCacheHandler(
    private val owner: SwapStyleFragment,
) : (RefaceCacheBean?) -> Unit {

    override fun invoke(resp: RefaceCacheBean?) {
        // A detached owner drops the result and leaves the flag set. The flag defaults to true and
        // is written false only while still true.
        if (owner.isDetached || !owner.isAdded || owner.view == null) return
        with(owner) { binding.showCacheResult(resp) }

        if (MMKV.defaultMMKV().decodeBool("pref_need_fetch_face_from_server", true)) {
            MMKV.defaultMMKV().encode("pref_need_fetch_face_from_server", false)
        }
    }
}
