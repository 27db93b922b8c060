/*
 * A callback for RefaceCacheBean values that ignores every call.
 */
package app.viewmodel

import ai.art.generator.paint.draw.photo.model.RefaceCacheBean

object NoopRefaceCallback : (RefaceCacheBean?) -> Unit {
    override fun invoke(bean: RefaceCacheBean?) {
    }
}
