/*
 * Room data-access interface for cache_table_reface, offering a one-shot read, an observable read,
 * a replacing insert and a full delete.
 */
package ai.art.generator.paint.draw.photo.model

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface RefaceCacheDao {
    /**
     * Unfiltered select, so only the first row is returned; observers are notified when the table
     * changes.
     */
    @Query("SELECT * FROM cache_table_reface")
    fun getRefaceCacheBeanLiveData(): LiveData<RefaceCacheBean>?

    @Query("SELECT * FROM cache_table_reface")
    suspend fun getRefaceCacheBean(): RefaceCacheBean?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun addRefaceCacheBean(refaceCacheBean: RefaceCacheBean?)

    /**
     * Removes every row, not just one key.
     */
    @Query("DELETE FROM cache_table_reface")
    suspend fun deleteRefaceCacheBean()
}
