package ui.size

import android.content.Context
import kotlin.math.max

/** Resolves the size as a square whose edge is the longer side of the display. */
class ContextSizeResolver(
    private val context: Context,
) : SizeResolver {
    override suspend fun size(): Size2 {
        val metrics = context.resources.displayMetrics
        // Uses the longer display edge for both sides, so 1080x2400 becomes 2400x2400.
        val size = max(metrics.widthPixels, metrics.heightPixels)
        val dimension = Dimension.Pixels(size)
        return Size2(dimension, dimension)
    }

    /**
     * Equal when built from equal contexts, which matches hashCode.
     */
    override fun equals(other: Any?) = this === other || other is ContextSizeResolver && context == other.context

    override fun hashCode() = context.hashCode()
}
