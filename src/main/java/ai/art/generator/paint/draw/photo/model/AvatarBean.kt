/*
 * Room entity where each row of avatar_table records one avatar job, with its order, photo path,
 * request id, results, style and purchase details kept as strings and integers.
 */
package ai.art.generator.paint.draw.photo.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import app.util.DeviceUid

/**
 * The id of 0 lets Room assign the key on insert, and uid falls back to the device's default uid.
 */
@Entity(tableName = "avatar_table")
data class AvatarBean(
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,
    var orderId: String = "",
    val uid: String = DeviceUid.getDefaultUid(),
    var photosPath: String = "",
    var requestId: String = "",
    var resultList: String = "",
    var status: Int = 0,
    var sex: Int = 0,
    var avatarNum: Int = 0,
    var styleNum: Int = 0,
    var type: Int = 0,
    var purchaseType: String = "",
    var productId: String = "",
    var purchaseToken: String = "",
    var styleId: Int = 0,
    var style: String = "",
    var styleUrl: String = "",
)
