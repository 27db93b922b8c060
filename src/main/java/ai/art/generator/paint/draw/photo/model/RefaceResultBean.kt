/*
 * Mutable result record whose properties all default to zero, empty, false or an empty list,
 * allowing no-argument construction.
 */
package ai.art.generator.paint.draw.photo.model

data class RefaceResultBean(
    var status: Int = 0,
    var uid: String = "",
    var message: String = "",
    var resultList: List<String> = emptyList(),
    var cateId: String? = "",
    var cateName: String? = "",
    var styleId: String? = "",
    var isMore: Boolean = false,
    var isFromHotSpot: Boolean =false,
    var request_id: String = ""
)
