/*
 * Room entity caching avatar style data as a JSON string with its hashcode, keyed by a string.
 */
package ai.art.generator.paint.draw.photo.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import app.util.DeviceUid

/**
 * The temp fields are nullable but default to empty or zero.
 */
@Entity(tableName = "cache_table_avatar_style")
data class AvatarStyleCacheBean(
    @PrimaryKey val key: String = "",
    val hashcode: String = "",
    val json: String = "",
    val uid: String = DeviceUid.getDefaultUid(),
    val temp1_string: String? = "",
    val temp2_string: String? = "",
    val temp1_integer: Int? = 0,
    val temp2_integer: Int? = 0,

    )
