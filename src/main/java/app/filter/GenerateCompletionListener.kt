/*
 * Restarts the activity's video view each time playback completes, so the clip plays in a loop.
 */
package app.filter

import ai.art.generator.paint.draw.photo.ui.activity.filter.FilterGenerateActivity
import android.media.MediaPlayer

class GenerateCompletionListener(val activity: FilterGenerateActivity) : MediaPlayer.OnCompletionListener {

    override fun onCompletion(mediaPlayer: MediaPlayer?) {
        activity.binding.videoView.start()
    }
}
