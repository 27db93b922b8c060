/*
 * Event carrying one integer tool type that cannot change after construction.
 */
package ai.art.generator.paint.draw.photo.model

class UpdateTabEvent(val toolType: Int)
