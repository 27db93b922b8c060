/*
 * Immutable value holder pairing a uid with a request id and an order id.
 */
package ai.art.generator.paint.draw.photo.model

data class CreatingAvatarBean(
    val uid: String,
    val request_id: String,
    val orderId: String
) {

}
