/*
 * When playback completes, starts the activity's video view again, so the video keeps replaying.
 */
package app.ui.base

import ai.art.generator.paint.draw.photo.ui.activity.RefaceGenerateActivity
import android.media.MediaPlayer

class RefaceVideoCompletionListener(private val activity: RefaceGenerateActivity) : MediaPlayer.OnCompletionListener {
    override fun onCompletion(mediaPlayer: MediaPlayer) {
        activity.binding.videoView.start()
    }
}
