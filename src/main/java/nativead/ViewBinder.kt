package nativead

/**
 * The layout a native ad is drawn into and the ids of its parts. An id left at 0 is not bound.
 */
class ViewBinder private constructor(builder: Builder) {
    @JvmField val layoutId: Int = builder.layoutId
    @JvmField val iconId: Int = builder.iconId
    @JvmField val titleId: Int = builder.titleId
    @JvmField val bodyId: Int = builder.bodyId
    @JvmField val callToActionId: Int = builder.callToActionId
    @JvmField val optionsViewId: Int = builder.optionsViewId
    @JvmField val mainImageId: Int = builder.mainImageId
    @JvmField val starRatingId: Int = builder.starRatingId
    @JvmField val advertiserId: Int = builder.advertiserId

    class Builder {
        var layoutId = 0
        var iconId = 0
        var titleId = 0
        var bodyId = 0
        var callToActionId = 0
        var optionsViewId = 0
        var mainImageId = 0
        var starRatingId = 0
        var advertiserId = 0

        fun build(): ViewBinder = ViewBinder(this)
    }
}
