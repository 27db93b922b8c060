/*
 * Gson maps the JSON keys other_count and swap_count onto these properties, while uid keeps its
 * own name.
 */
package ai.art.generator.paint.draw.photo.model

import com.google.gson.annotations.SerializedName

data class DailyFreeCount(
    val uid: String,
    @SerializedName("other_count")
    val otherCount: Int,
    @SerializedName("swap_count")
    val swapCount: Int
)
