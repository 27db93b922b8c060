package app.filter

import ai.art.generator.paint.draw.photo.ui.activity.filter.FilterGenerateActivity
import android.media.MediaPlayer
import app.ui.binding.VideoPlayerBinding2

class GenerateCompletionListener(val activity: FilterGenerateActivity) : MediaPlayer.OnCompletionListener {

    /**
     * Restarting on completion makes the video loop.
     */
    override fun onCompletion(mediaPlayer: MediaPlayer?) {
        activity.binding.videoView.start()
    }
}
