/*
 * Holds one filter photo entry: its type, an optional resource or text id, image path and
 * proportion.
 */
package ai.art.generator.paint.draw.photo.model

import ai.art.generator.paint.draw.photo.ui.activity.filter.FilterDetailActivity

data class FilterPhotoBean(
    var id:Int=0,
    val type: FilterDetailActivity.FilterPhotoType,
    var resId:Int?=0,
    var imagePath:String="",
    var proportion:String="",
    var textId:Int?=0,
)
