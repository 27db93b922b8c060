/*
 * Forwards cache reads, writes and deletes to the DAOs of one Room database, by default the
 * application's. The DAO accessors fetch their DAO from the database on every call. Each LiveData
 * property is built once per repository on its first read and then reused. The suspend methods are
 * one-line forwards, so their threading and conflict rules are those of the DAO they call. Each
 * companion factory builds a new repository over the application's database, so callers share
 * tables but not LiveData objects.
 */
package cache

import ai.art.generator.paint.draw.photo.BaseApplication
import ai.art.generator.paint.draw.photo.database.BaseDatabase
import ai.art.generator.paint.draw.photo.model.AvatarDao
import ai.art.generator.paint.draw.photo.model.AvatarDao_Impl
import ai.art.generator.paint.draw.photo.model.AvatarStyleCacheDao
import ai.art.generator.paint.draw.photo.model.AvatarStyleCacheDao_Impl
import ai.art.generator.paint.draw.photo.model.CustomPhotoBean
import ai.art.generator.paint.draw.photo.model.CustomPhotoDao
import ai.art.generator.paint.draw.photo.model.FilterCacheBean
import ai.art.generator.paint.draw.photo.model.FilterCacheDao
import ai.art.generator.paint.draw.photo.model.HomeCacheBean
import ai.art.generator.paint.draw.photo.model.HomeCacheDao
import ai.art.generator.paint.draw.photo.model.InspirationCacheBean
import ai.art.generator.paint.draw.photo.model.InspirationCacheDao
import ai.art.generator.paint.draw.photo.model.PromptCacheBean
import ai.art.generator.paint.draw.photo.model.PromptCacheDao
import ai.art.generator.paint.draw.photo.model.RefaceCacheBean
import ai.art.generator.paint.draw.photo.model.RefaceCacheDao
import ai.art.generator.paint.draw.photo.model.StyleCacheBean
import ai.art.generator.paint.draw.photo.model.StyleCacheDao
import androidx.lifecycle.LiveData

/**
 * The view models' way into the Room caches of BaseApplication's database: one row per catalogue
 * (styles, inspirations, prompts, reface, filters, home) and the user's cropped photos.
 */
class CacheRepository(private val db: BaseDatabase = BaseApplication.getInstance().database) {

    /**
     * Property form of promptDao(). Both return the database getter's result, and the repository
     * keeps nothing.
     */
    val promptCacheDao: PromptCacheDao get() = db.getPromptCacheDao()
    val filterCacheDao: FilterCacheDao get() = db.getFilterCacheDao()

    fun customPhotoDao(): CustomPhotoDao = db.getCustomPhotoDao()
    /**
     * homeDao() and homeCacheDao() are interchangeable: each forwards to getHomeCacheDao().
     */
    fun homeDao(): HomeCacheDao = db.getHomeCacheDao()
    fun homeCacheDao(): HomeCacheDao = db.getHomeCacheDao()
    fun promptDao(): PromptCacheDao = db.getPromptCacheDao()
    fun apiReface(): RefaceCacheDao = db.getRefaceCacheDao()
    fun apiStyle(): StyleCacheDao = db.getStyleCacheDao()

    /** The avatar styles' table is in the database, but BaseDatabase has no getter for its DAO. */
    fun avatarStyleDao(): AvatarStyleCacheDao = AvatarStyleCacheDao_Impl(db)

    /** Paid avatar orders whose photos are not uploaded yet (avatar_table; no getter either). */
    fun avatarDao(): AvatarDao = AvatarDao_Impl(db)

    /**
     * Created on the first read and reused by every later observer of this repository. Room pushes
     * a new value whenever the style table changes, and null while no row is stored.
     */
    val styleCache: LiveData<StyleCacheBean?> by lazy { db.getStyleCacheDao().getStyleCacheBeanLiveData() }
    val inspirationCache: LiveData<InspirationCacheBean> by lazy {
        db.getInspirationCacheDao().getInspirationCacheBeanLiveData()
    }
    val homeCache: LiveData<HomeCacheBean?> by lazy { db.getHomeCacheDao().getHomeCacheBeanLiveData() }
    val filterCacheLiveData: LiveData<FilterCacheBean> by lazy { db.getFilterCacheDao().getFilterCacheBeanLiveData() }
    val cacheLiveData: LiveData<List<CustomPhotoBean>> by lazy { db.getCustomPhotoDao().getCustomPhotoBeanLiveData() }
    /**
     * If the DAO returns a null LiveData, the !! throws a NullPointerException on this property's
     * first read.
     */
    val liveData: LiveData<RefaceCacheBean> by lazy { db.getRefaceCacheDao().getRefaceCacheBeanLiveData()!! }

    /**
     * Returns null when the DAO finds no filter row.
     */
    suspend fun getFilterCacheBean(): FilterCacheBean? = db.getFilterCacheDao().getFilterCacheBean()
    suspend fun addFilterCacheBean(bean: FilterCacheBean) = db.getFilterCacheDao().addFilterCacheBean(bean)
    suspend fun deleteFilterCacheBean() = db.getFilterCacheDao().deleteFilterCacheBean()

    suspend fun addStyleCacheBean(bean: StyleCacheBean) = db.getStyleCacheDao().addStyleCacheBean(bean)
    suspend fun deleteStyleCache() = db.getStyleCacheDao().deleteStyleCache()

    suspend fun getInspirationCacheBean(): InspirationCacheBean? =
        db.getInspirationCacheDao().getInspirationCacheBean()
    suspend fun addInspirationCacheBean(bean: InspirationCacheBean) =
        db.getInspirationCacheDao().addInspirationCacheBean(bean)
    suspend fun deleteInspirationCacheBean() = db.getInspirationCacheDao().deleteInspirationCacheBean()

    suspend fun getPromptCacheBean(): PromptCacheBean? = db.getPromptCacheDao().getPromptCacheBean()

    suspend fun getRefaceCacheBean(): RefaceCacheBean? = db.getRefaceCacheDao().getRefaceCacheBean()
    suspend fun deleteRefaceCacheBean() = db.getRefaceCacheDao().deleteRefaceCacheBean()

    suspend fun deleteHomeCacheBean() = db.getHomeCacheDao().deleteHomeCacheBean()

    /**
     * Removes the custom photo with this id. cacheLiveData then re-emits through Room's table
     * invalidation.
     */
    suspend fun deleteCustomPhotoBeanThroughId(id: Int) = db.getCustomPhotoDao().deleteCustomPhotoBeanThroughId(id)

    /**
     * Every factory here builds a fresh CacheRepository and caches nothing, so two calls give two
     * objects with separate lazy LiveData.
     */
    companion object {
        /** The repository over the app's database that the helpers without a view model use. */
        @JvmStatic
        fun getDefault(): CacheRepository = CacheRepository()

        // Alias of getDefault(), as are getDao() and database().
        @JvmStatic
        fun getInstance(): CacheRepository = getDefault()

        @JvmStatic
        fun getDao(): CacheRepository = getDefault()

        @JvmStatic
        fun database(): CacheRepository = getDefault()

        // Without @JvmStatic, Java callers reach this only through CacheRepository.Companion.
        fun promptDao(): PromptCacheDao = getDefault().promptDao()

        @JvmStatic
        fun refaceDao(): RefaceCacheDao = getDefault().apiReface()

        // Reads the application's database directly instead of building a repository. It is the
        // same database that getDefault() uses.
        @JvmStatic
        fun inspirationDao(): InspirationCacheDao = BaseApplication.getInstance().database.getInspirationCacheDao()

        @JvmStatic
        fun cacheDao(): InspirationCacheDao = inspirationDao()

        // Suspends while a fresh repository reads the reface row, and returns null when none is
        // stored.
        @JvmStatic
        suspend fun fetchRefaceCacheBean(): RefaceCacheBean? = getDefault().getRefaceCacheBean()
    }
}

