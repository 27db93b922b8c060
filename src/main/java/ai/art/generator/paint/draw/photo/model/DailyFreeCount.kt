package ai.art.generator.paint.draw.photo.model

import s9.p03x

/**
 * The annotations attach snake_case names to the two per-uid counts.
 */
data class DailyFreeCount(
    val uid: String,
    @p03x("other_count")
    val otherCount: Int,
    @p03x("swap_count")
    val swapCount: Int
)
