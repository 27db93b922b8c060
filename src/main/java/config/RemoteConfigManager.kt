package config

import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue

/** The app's one holder of Firebase Remote Config: fetches it and reads its values. */
class RemoteConfigManager private constructor() {

    val remoteConfig: FirebaseRemoteConfig
        get() = FirebaseRemoteConfig.getInstance()

    // Fetches the config and activates it.
    fun fetchConfig(): Task<Boolean> = remoteConfig.fetchAndActivate()

    fun getLong(key: String): Long = remoteConfig.getLong(key)

    fun getNumber(key: String): Long = remoteConfig.getLong(key)

    fun getAll(): Map<String, FirebaseRemoteConfigValue> = remoteConfig.all

    companion object {
        private val holder by lazy { RemoteConfigManager() }

        @JvmStatic
        fun getInstance(): RemoteConfigManager = holder

        @JvmStatic
        fun instance(): RemoteConfigManager = holder

        @JvmStatic
        fun registry(): FirebaseRemoteConfig = holder.remoteConfig
    }
}
