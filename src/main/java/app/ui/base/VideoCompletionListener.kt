/*
 * Restarts the loading video each time it completes, so it keeps looping while GenerateActivity
 * waits.
 */
package app.ui.base

import ai.art.generator.paint.draw.photo.ui.activity.GenerateActivity
import android.media.MediaPlayer

class VideoCompletionListener(private val activity: GenerateActivity) : MediaPlayer.OnCompletionListener {
    override fun onCompletion(mp: MediaPlayer) {
        with(activity.binding) {
            videoView.start()
        }
    }
}
