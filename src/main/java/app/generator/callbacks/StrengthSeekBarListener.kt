package app.generator.callbacks

import android.widget.SeekBar

/**
 * The photo strength bar (0–100): keeps the fragment's strength and shows the value beside it.
 */
class StrengthSeekBarListener(private val fragment: CreateFragment) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        fragment.strength = progress
        fragment.binding.selectPhotoLayout.seekBarValueTv.text = progress.toString()
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {}

    override fun onStopTrackingTouch(seekBar: SeekBar?) {}
}
