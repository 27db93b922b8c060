package data

/** Status of an avatar order, as stored in AvatarBean.status. */
enum class OrderStatus(val value: Int) {
    FAILED(1),
}
