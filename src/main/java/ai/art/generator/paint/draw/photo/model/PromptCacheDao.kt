/*
 * Room data-access interface for cache_table_prompt that reads its row once or as LiveData,
 * inserts with replace, and clears the table.
 */
package ai.art.generator.paint.draw.photo.model

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface PromptCacheDao {
    /**
     * No WHERE clause, so when several rows exist Room maps only the first one.
     */
    @Query("SELECT * FROM cache_table_prompt")
    fun getPromptCacheBeanLiveData(): LiveData<PromptCacheBean>?

    @Query("SELECT * FROM cache_table_prompt")
    suspend fun getPromptCacheBean(): PromptCacheBean?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun addPromptCacheBean(promptCacheBean: PromptCacheBean?)

    @Query("DELETE FROM cache_table_prompt")
    suspend fun deletePromptCacheBean()
}
