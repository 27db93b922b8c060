/*
 * Callback for a cached reface bean that ignores its argument entirely.
 */
package app.viewmodel

import ai.art.generator.paint.draw.photo.model.RefaceCacheBean

object NoOpCacheConsumer : Function1<RefaceCacheBean?, Unit> {
    override fun invoke(result: RefaceCacheBean?) {
    }
}
