/*
 * Holds one LazyInstance, created on first access under a lock.
 */
package ai.art.generator.paint.draw.photo.live

class LazyInstance {
    companion object {
        val lazyInstance: Lazy<LazyInstance> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { LazyInstance() }
    }
}
