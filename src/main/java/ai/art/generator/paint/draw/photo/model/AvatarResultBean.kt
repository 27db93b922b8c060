/*
 * The resultList field holds maps from string keys to lists of strings.
 */
package ai.art.generator.paint.draw.photo.model

data class AvatarResultBean(
    val status: Int,
    val uid: String,
    val leaveTime: Int,
    val message: String,
    val resultList: List<Map<String, List<String>>>
)
