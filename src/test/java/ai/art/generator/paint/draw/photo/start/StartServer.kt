package ai.art.generator.paint.draw.photo.start

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import server.StandInServer

/**
 * Brings up the stand-in server once per JVM and points the app's base URLs at it; the app signs
 * its requests with the key the server checks (the setting `cipher.key`).
 */
object StartServer {
    const val KEY = "start-key"
    private var server: StandInServer? = null

    @Synchronized
    fun up(): StandInServer {
        System.setProperty("cipher.key", KEY)
        return (server ?: StandInServer(key = KEY).start().also { server = it }).useForApp()
    }

    /** The remote config's activated values (stand-in), set by a test as the console would. */
    @Suppress("UNCHECKED_CAST")
    fun remoteConfig(): MutableMap<String, String> {
        val field = FirebaseRemoteConfig::class.java.getDeclaredField("activated")
        field.isAccessible = true
        return field.get(FirebaseRemoteConfig.getInstance()) as MutableMap<String, String>
    }
}
