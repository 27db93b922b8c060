/*
 * Room row for cache_table_reface that stores category lists as JSON strings alongside a hashcode
 * and device uid.
 */
package ai.art.generator.paint.draw.photo.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import app.util.DeviceUid

/**
 * Rows are keyed by key, so a second insert with the same key replaces the first under
 * RefaceCacheDao's REPLACE strategy.
 */
@Entity(tableName = "cache_table_reface")
data class RefaceCacheBean constructor(
    @PrimaryKey
    val key: String = "",
    val hashcode: String = "",

    val categoriesJson: String = "",
    val moreCategoriesJson: String = "",

    val uid: String = DeviceUid.getDefaultUid(),

    val temp1_string: String? = "",
    val temp2_string: String? = "",
    val temp1_integer: Int? = 0,
    val temp2_integer: Int? = 0
)
