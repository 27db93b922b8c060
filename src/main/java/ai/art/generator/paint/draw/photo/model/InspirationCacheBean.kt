/*
 * Room row storing inspiration data as a json string plus its hashcode; uid comes from
 * DeviceUid.getDefaultUid() when not given.
 */
package ai.art.generator.paint.draw.photo.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import app.util.DeviceUid

@Entity(tableName = "cache_table_inspiration")
data class InspirationCacheBean(
    @PrimaryKey
    val key:String = "",
    val hashcode: String = "",
    val json:String = "",
    val uid: String = DeviceUid.getDefaultUid(),
    val temp1_string:String?="",
    val temp2_string:String?="",
    val temp1_integer:Int?=0,
    val temp2_integer:Int?=0
)
