package ai.art.generator.paint.draw.photo

import ai.art.generator.paint.draw.photo.database.BaseDatabase
import android.app.Application
import androidx.room.Room
import com.tencent.mmkv.MMKV

/**
 * The Application that the manifest names: started first, it holds the app-wide singletons that
 * screens and helpers reach through the companion.
 */
class BaseApplication : Application() {

    /** The Room caches (styles, inspirations, prompts, filters, reface, home, custom photos). */
    val database: BaseDatabase by lazy {
        Room.databaseBuilder(this, BaseDatabase::class.java, "base_database")
            .fallbackToDestructiveMigration()
            .build()
    }

    override fun onCreate() {
        super.onCreate()
        current = this
        MMKV.initialize(this)
    }

    companion object {
        private lateinit var current: BaseApplication

        /** Callers reach the app both as `instance` and as `getInstance()`. */
        val instance: BaseApplication
            @JvmName("instanceProperty") get() = current

        @JvmStatic
        fun getInstance(): BaseApplication = current
    }
}
