package ai.art.generator.paint.draw.photo.start

import server.StandInServer

/** Brings up the stand-in server once per JVM and points the app's base URLs at it. */
object StartServer {
    private var server: StandInServer? = null

    @Synchronized
    fun up(): StandInServer = (server ?: StandInServer().start().also { server = it }).useForApp()
}
