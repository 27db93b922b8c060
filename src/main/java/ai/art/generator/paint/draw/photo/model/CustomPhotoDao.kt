/*
 * Provides Room access to photo_table: insert, newest-first reads (full or limited to ten), and
 * deletes by path or id.
 */
package ai.art.generator.paint.draw.photo.model

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query


@Dao
interface CustomPhotoDao {

    /**
     * When a row with the same id exists, REPLACE overwrites it.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun addCustomPhotoBean(customPhotoBean: CustomPhotoBean)

    @Query("SELECT * FROM photo_table ORDER BY id DESC")
    suspend fun getCustomPhotoBeanList(): List<CustomPhotoBean>

    /**
     * Returns only the ten highest ids, and Room sends a new list to observers whenever the table
     * changes.
     */
    @Query("SELECT * FROM photo_table ORDER BY id DESC LIMIT 10")
    fun getCustomPhotoBeanLiveData(): LiveData<List<CustomPhotoBean>>

    /**
     * Deletes every row with a matching path, and deletes nothing when none match.
     */
    @Query("DELETE FROM photo_table WHERE photosPath=:photosPath")
    suspend fun deleteCustomPhotoBeanThroughPath(photosPath: String)

    @Query("DELETE FROM photo_table WHERE id=:id")
    suspend fun deleteCustomPhotoBeanThroughId(id: Int)
}
