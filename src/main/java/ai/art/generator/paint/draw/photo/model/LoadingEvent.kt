/*
 * Carries a single integer status and adds no behavior of its own.
 */
package ai.art.generator.paint.draw.photo.model

class LoadingEvent(val status: Int)
