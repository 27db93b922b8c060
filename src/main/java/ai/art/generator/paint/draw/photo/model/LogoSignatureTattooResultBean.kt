/*
 * Mutable data class holding a uid, request id, status, message, URL list and style fields. Every
 * property has a default, so an instance can be built without arguments.
 */
package ai.art.generator.paint.draw.photo.model

data class LogoSignatureTattooResultBean(
    var uid: String = "",
    var request_id: String = "",
    var status: Int = 0,
    var message: String = "",
    var url: List<String> = listOf(),
    var prompt: String? = "",
    var brandName: String? = "",
    var proportion: String = "",
    var style: String = "",
    var styleDisplay: String? = "",
    var strength: String? = "",
    var funcName: String? = "",
)
