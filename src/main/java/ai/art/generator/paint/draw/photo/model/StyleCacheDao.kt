/*
 * Room access to cache_table: observe or read a row, insert a row that replaces any row with the
 * same key, or delete every row.
 */
package ai.art.generator.paint.draw.photo.model

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface StyleCacheDao {

    @Query("SELECT * FROM cache_table")
    fun getStyleCacheBeanLiveData(): LiveData<StyleCacheBean?>

    /**
     * The query has no filter or limit, so when there are several rows Room returns the first, and
     * when there are none it returns null.
     */
    @Query("SELECT * FROM cache_table")
    suspend fun getStyleCacheBean(): StyleCacheBean?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun addStyleCacheBean(bean: StyleCacheBean)

    @Query("DELETE FROM cache_table")
    suspend fun deleteStyleCache()
}
