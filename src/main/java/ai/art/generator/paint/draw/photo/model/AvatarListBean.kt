/*
 * Pairs a fixed hashcode string with a mutable list of avatar entries.
 */
package ai.art.generator.paint.draw.photo.model

data class AvatarListBean(
    val hashcode: String,
    val avatarList: MutableList<AvatarListChildBean>
)
