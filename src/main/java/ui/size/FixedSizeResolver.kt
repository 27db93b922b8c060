package ui.size

/** Resolve the size of the image as a fixed pixel size. */
class FixedSizeResolver(
    private val size: Size2,
) : SizeResolver {
    /**
     * Returns the given size unchanged without suspending. It may be ORIGINAL.
     */
    override suspend fun size(): Size2 {
        return size
    }

    override fun equals(other: Any?) = this === other || other is FixedSizeResolver && size == other.size

    override fun hashCode() = size.hashCode()
}
