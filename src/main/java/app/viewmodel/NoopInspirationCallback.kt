/*
 * A callback for InspirationCacheBean values that ignores every call.
 */
package app.viewmodel

import ai.art.generator.paint.draw.photo.model.InspirationCacheBean

object NoopInspirationCallback : (InspirationCacheBean?) -> Unit {
    override fun invoke(bean: InspirationCacheBean?) {
    }
}
