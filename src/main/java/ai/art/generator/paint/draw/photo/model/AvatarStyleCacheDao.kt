/*
 * Room access to the style cache table: write, read once, clear, or observe the cached row.
 */
package ai.art.generator.paint.draw.photo.model

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface AvatarStyleCacheDao {

    /**
     * REPLACE overwrites any row with the same key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun addStyleCacheBean(styleCacheBean: AvatarStyleCacheBean)

    /**
     * Returns null on an empty table; with several rows, the query does not fix which one comes
     * back.
     */
    @Query("SELECT * FROM cache_table_avatar_style")
    suspend fun getStyleCacheBean(): AvatarStyleCacheBean?

    @Query("DELETE FROM cache_table_avatar_style")
    suspend fun deleteStyleCache()

    /**
     * LiveData re-emits after each change to the table.
     */
    @Query("SELECT * FROM cache_table_avatar_style")
    fun getStyleCacheBeanLiveData(): LiveData<AvatarStyleCacheBean?>
}
