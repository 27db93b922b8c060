/*
 * Discards every HomeCacheBean, including null, for callers that must supply a callback.
 */
package app.viewmodel

import ai.art.generator.paint.draw.photo.model.HomeCacheBean

/**
 * 首页缓存回调：不做任何处理
 */
object HomeCacheIgnoreCallback : (HomeCacheBean?) -> Unit {
    override fun invoke(bean: HomeCacheBean?) {
    }
}
