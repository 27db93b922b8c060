/*
 * Room access to the inspiration cache: add or replace a row, read it once or observe it, and
 * clear the table.
 */
package ai.art.generator.paint.draw.photo.model

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface InspirationCacheDao {
    /**
     * A row with an existing key overwrites the old one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun addInspirationCacheBean(item: InspirationCacheBean)

    @Query("SELECT * FROM cache_table_inspiration")
    fun getInspirationCacheBeanLiveData(): LiveData<InspirationCacheBean>

    /**
     * Room hands back only the first row selected, or null when the table is empty.
     */
    @Query("SELECT * FROM cache_table_inspiration")
    suspend fun getInspirationCacheBean(): InspirationCacheBean?

    @Query("DELETE FROM cache_table_inspiration")
    suspend fun deleteInspirationCacheBean()
}
