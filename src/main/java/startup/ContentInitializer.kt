package startup

import android.content.Context
import androidx.startup.AppInitializer
import androidx.work.WorkManagerInitializer

/**
 * Runs the start-up initializers of the libraries the app needs at start (their own start-up
 * provider is not in the manifest): WorkManager's.
 */
object ContentInitializer {
    fun initialize(context: Context) {
        AppInitializer.getInstance(context).initializeComponent(WorkManagerInitializer::class.java)
    }
}
