/*
 * Mutable holder for one image result: status, message, url, prompt and style settings, local file
 * path and request id.
 */
package ai.art.generator.paint.draw.photo.model

data class ImageResultBean(
    var status:Int = 0,
    var uid:String = "",
    var message: String="",
    var url: String="",
    var prompt: String?="",
    var proportion: String = "",
    var style: String = "",
    var styleDisplay: String?="",
    var strength: String?="",
    var filePath:String?="",
    var request_id: String = ""
)
