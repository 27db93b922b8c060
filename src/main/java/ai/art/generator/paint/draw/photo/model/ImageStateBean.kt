/*
 * Pairs an image url with a local path that stays null until set.
 */
package ai.art.generator.paint.draw.photo.model

data class ImageStateBean(
    var url:String = "",
    var path:String? = null
)
