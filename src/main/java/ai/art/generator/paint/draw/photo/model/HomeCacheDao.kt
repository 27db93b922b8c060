/*
 * Room DAO that saves, reads and clears cached home rows, read either as LiveData or through a
 * suspend call.
 */
package ai.art.generator.paint.draw.photo.model

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface HomeCacheDao {
    /**
     * A row whose key already exists replaces the stored one instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun addHomeCacheBean(homeCacheBean: HomeCacheBean)

    /**
     * The query selects every row but returns one bean, which is null when the table is empty.
     */
    @Query("SELECT * FROM cache_table_home")
    fun getHomeCacheBeanLiveData(): LiveData<HomeCacheBean?>

    @Query("SELECT * FROM cache_table_home")
    suspend fun getHomeCacheBean(): HomeCacheBean?

    @Query("DELETE FROM cache_table_home")
    suspend fun deleteHomeCacheBean()

}
