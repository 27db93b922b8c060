package app.generator.callbacks

import ai.art.generator.paint.draw.photo.model.InspirationCacheBean

/**
 * Forwards a loaded [InspirationCacheBean] to [CreateFragment.loadInspirations]
 * while the fragment is attached.
 */
class InspirationRefreshHandler(
    private val fragment: CreateFragment,
) : (InspirationCacheBean) -> Unit {

    override fun invoke(resp: InspirationCacheBean) {
        // A detached fragment ignores the result. This handler never touches the server-fetch
        // flag.
        if (fragment.isDetached) return
        fragment.loadInspirations(resp)
    }
}
