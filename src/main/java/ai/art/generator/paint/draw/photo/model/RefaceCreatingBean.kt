/*
 * Holds a request's status and message; only result can be reassigned after construction.
 */
package ai.art.generator.paint.draw.photo.model

data class RefaceCreatingBean constructor(
    val uid: String = "",
    val request_id: String = "",
    val status: Int = 0,
    val message: String = "",
    var result: List<String> = emptyList()
)
