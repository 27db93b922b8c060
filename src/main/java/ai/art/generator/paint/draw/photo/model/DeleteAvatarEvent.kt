/*
 * Wraps a single order id string and carries nothing else.
 */
package ai.art.generator.paint.draw.photo.model

class DeleteAvatarEvent(val orderId: String) {
}
