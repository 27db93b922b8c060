/*
 * A no-op callback that accepts a filter cache bean, even null, and does nothing.
 */
package app.viewmodel

import ai.art.generator.paint.draw.photo.model.FilterCacheBean

val IgnoreFilterCacheAction: (FilterCacheBean?) -> Unit = {}
