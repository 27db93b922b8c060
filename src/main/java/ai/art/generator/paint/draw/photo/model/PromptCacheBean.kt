/*
 * Defines a Room table row that caches a JSON string under a unique key, together with a hash
 * string, a device uid default and spare nullable columns.
 */
package ai.art.generator.paint.draw.photo.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import app.util.DeviceUid

@Entity(tableName = "cache_table_prompt")
data class PromptCacheBean(
    @PrimaryKey val key: String = "",
    val hashcode: String = "",
    val json: String = "",
    val uid: String = DeviceUid.getDefaultUid(),
    val temp1_string: String? = "",
    val temp2_string: String? = "",
    val temp1_integer: Int? = 0,
    val temp2_integer: Int? = 0

)
