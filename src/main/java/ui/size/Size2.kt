/*
 * Pairs a width and a height Dimension with value equality, so separately built sizes compare
 * equal. ORIGINAL has both sides Undefined, and isOriginal checks for it by equality.
 */
package ui.size

/** Represents the size of an image. */
class Size2(
    val width: Dimension,
    val height: Dimension
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Size2) return false
        return width == other.width && height == other.height
    }

    override fun hashCode(): Int = width.hashCode() * 31 + height.hashCode()

    override fun toString() = "Size(width=$width, height=$height)"

    companion object {
        val ORIGINAL = Size2(Dimension.Undefined, Dimension.Undefined)
    }
}
