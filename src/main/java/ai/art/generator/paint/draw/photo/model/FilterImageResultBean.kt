/*
 * Mutable result of a filter image request: status, message and output URLs, plus request_id and
 * the request's parameters; every field has a default.
 */
package ai.art.generator.paint.draw.photo.model

data class FilterImageResultBean(
    var status: Int = 0,
    var uid: String = "",
    var message: String = "",
    var url: List<String> = listOf(),
    var proportion: String? = "",
    var style: String? = "",
    var cateId: String? = "",
    var styleDisplay: String? = "",
    var filePath: String? = "",
    var isFromHotSpot: Boolean = false,
    var request_id: String = ""
)
