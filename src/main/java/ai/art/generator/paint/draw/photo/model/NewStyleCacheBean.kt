/*
 * Room entity that stores a JSON string with its hashcode, a device uid and spare nullable text
 * and integer columns, keyed by a string.
 */
package ai.art.generator.paint.draw.photo.model

import androidx.room.Entity
import androidx.room.PrimaryKey

import app.util.DeviceUid

/**
 * The uid default calls DeviceUid.getDefaultUid() each time an instance is built without a uid.
 */
@Entity(tableName = "new_style_cache_table")
data class NewStyleCacheBean(
    @PrimaryKey
    val key: String = "",
    val hashcode: String = "",
    val json: String = "",
    val uid: String = DeviceUid.getDefaultUid(),
    val temp1_string: String? = "",
    val temp2_string: String? = "",
    val temp1_integer: Int? = 0,
    val temp2_integer: Int? = 0,
)
