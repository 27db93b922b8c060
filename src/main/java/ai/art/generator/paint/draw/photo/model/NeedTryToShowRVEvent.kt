/*
 * Carries a single integer named from and adds no behavior of its own.
 */
package ai.art.generator.paint.draw.photo.model

class NeedTryToShowRVEvent(val from: Int)
