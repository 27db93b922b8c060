/*
 * Immutable pair of a prompt and its hashcode, both empty by default.
 */
package ai.art.generator.paint.draw.photo.model

data class PromptServerBean(
    val hashcode: String = "",
    val prompt: String = ""
)
