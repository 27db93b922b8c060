/*
 * Room access to avatar_table, used to find rows still waiting for a request, insert or replace
 * rows, and delete rows by order.
 */
package ai.art.generator.paint.draw.photo.model

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface AvatarDao {

    /**
     * Returns rows that have photos but an empty requestId, newest id first; missing values are
     * empty strings, not null.
     */
    @Query("SELECT * FROM avatar_table WHERE requestId = '' AND photosPath != '' ORDER BY id DESC")
    suspend fun getNoRequestIdAvatarList(): List<AvatarBean>

    /**
     * REPLACE overwrites the row with the same id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun addAvatarBean(avatarBean: AvatarBean)

    @Query("DELETE FROM avatar_table WHERE orderId = :orderId")
    suspend fun deleteAvatarByOrderId(orderId: String)

}
