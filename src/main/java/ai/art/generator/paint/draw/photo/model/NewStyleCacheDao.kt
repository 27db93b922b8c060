/*
 * Room access to new_style_cache_table: watch it as LiveData, read it once, insert with replace on
 * key conflict, or delete every row.
 */
package ai.art.generator.paint.draw.photo.model

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface NewStyleCacheDao {

    @Query("SELECT * FROM new_style_cache_table")
    fun getStyleCacheBeanLiveData(): LiveData<NewStyleCacheBean>

    /**
     * Room returns one row, or null when the table is empty.
     */
    @Query("SELECT * FROM new_style_cache_table")
    suspend fun getStyleCacheBean(): NewStyleCacheBean?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun addStyleCacheBean(newStyleCacheBean: NewStyleCacheBean)

    @Query("DELETE FROM new_style_cache_table")
    suspend fun deleteStyleCache()

}
