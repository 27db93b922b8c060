/*
 * Room access to cache_table_filter: reads it once or as observable LiveData, inserts by
 * replacing, and clears every row.
 */
package ai.art.generator.paint.draw.photo.model

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface FilterCacheDao {
    /**
     * Selects all rows but returns one bean, so Room maps the first row, or null when the table is
     * empty.
     */
    @Query("SELECT * FROM cache_table_filter")
    suspend fun getFilterCacheBean(): FilterCacheBean?

    @Query("SELECT * FROM cache_table_filter")
    fun getFilterCacheBeanLiveData(): LiveData<FilterCacheBean>

    /**
     * A row with the same key is overwritten instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun addFilterCacheBean(filterCacheBean: FilterCacheBean)

    @Query("DELETE FROM cache_table_filter")
    suspend fun deleteFilterCacheBean()
}
