/*
 * Data holder carrying one Boolean field, is_sub, as user state.
 */
package ai.art.generator.paint.draw.photo.model

data class UserStateBean(
    val is_sub: Boolean
)
