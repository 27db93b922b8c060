/*
 * Defines the Room entity for photo_table, with one row per saved photo path and its proportion.
 */
package ai.art.generator.paint.draw.photo.model

import androidx.room.Entity
import androidx.room.PrimaryKey

import app.util.DeviceUid

@Entity(tableName = "photo_table")
data class CustomPhotoBean(
    @PrimaryKey(autoGenerate = true) var id: Int = 0,
    var uid: String = DeviceUid.getDefaultUid(),
    var photosPath: String = "",
    var proportion: String = "",
    var temp1_string: String? = "",
    var temp2_string: String? = "",
    var temp1_integer: Int? = 0,
    var temp2_integer: Int? = 0,
)
