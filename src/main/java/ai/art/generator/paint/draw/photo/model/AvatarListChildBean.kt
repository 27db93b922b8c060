/*
 * Holds one avatar request record as mutable fields.
 */
package ai.art.generator.paint.draw.photo.model

/**
 * Every field has a default, so an instance can be built with no arguments and filled in field by
 * field later; type starts at -1 rather than 0.
 */
data class AvatarListChildBean(
    var requestId: String = "",
    var expireTime: Long = 0L,
    var status: Int = 0,
    var avatarNum: Int = 0,
    var leaveTime: Int = 0,
    var orderId: String = "",
    var resultList: List<String> = emptyList(),
    var style_id: Int = 0,
    var style: String = "",
    var style_url: String = "",
    var sex: Int = 0,
    var photosPath: String = "",
    var styleNum: Int = 0,
    var type: Int = -1,
    var purchaseType: String = "",
    var productId: String = "",
    var purchaseToken: String = ""
)
