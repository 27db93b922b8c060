/*
 * Declares the Room database holding the app's cached styles, inspirations, avatars, prompts,
 * reface, avatar style, filter, custom photo and home entries. Room generates the implementation,
 * and callers fetch one DAO per queried table from the built instance.
 */
package ai.art.generator.paint.draw.photo.database

import ai.art.generator.paint.draw.photo.model.AvatarBean
import ai.art.generator.paint.draw.photo.model.AvatarStyleCacheBean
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
import androidx.room.Database
import androidx.room.RoomDatabase

/**
 * Nine entities but seven DAO getters: AvatarBean and AvatarStyleCacheBean get tables with no
 * accessor here. The version must rise whenever an entity's columns change, or Room rejects the
 * stored schema on open; exportSchema false writes no schema file.
 */
@Database(
    entities = [StyleCacheBean::class, InspirationCacheBean::class, AvatarBean::class, PromptCacheBean::class,RefaceCacheBean::class,AvatarStyleCacheBean::class,FilterCacheBean::class,CustomPhotoBean::class,HomeCacheBean::class],
    version = 10, exportSchema = false
)
abstract class BaseDatabase : RoomDatabase() {

    abstract fun getStyleCacheDao(): StyleCacheDao

    abstract fun getInspirationCacheDao(): InspirationCacheDao

    abstract fun getPromptCacheDao(): PromptCacheDao

    abstract fun getRefaceCacheDao(): RefaceCacheDao

    abstract fun getFilterCacheDao(): FilterCacheDao

    abstract fun getCustomPhotoDao(): CustomPhotoDao

    abstract fun getHomeCacheDao(): HomeCacheDao
}
