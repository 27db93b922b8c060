/*
 * A filter cache callback that ignores whatever it receives.
 */
package app.viewmodel

import ai.art.generator.paint.draw.photo.model.FilterCacheBean

object EmptyFilterCacheCallback : (FilterCacheBean?) -> Unit {
    override fun invoke(p1: FilterCacheBean?) {
        // no-op
    }
}
