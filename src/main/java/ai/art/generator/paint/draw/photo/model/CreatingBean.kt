/*
 * Pairs a uid with a request id; data-class equality compares both fields.
 */
package ai.art.generator.paint.draw.photo.model

data class CreatingBean(
    val uid:String,
    val request_id:String
)
