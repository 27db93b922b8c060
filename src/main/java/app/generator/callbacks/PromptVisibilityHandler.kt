package app.generator.callbacks

import androidx.core.view.isVisible

/**
 * Starts/stops generate animation based on visibility changes
 */
class PromptVisibilityHandler(
    private val fragment: CreateFragment
) : (Boolean) -> Unit {
    override fun invoke(visible: Boolean) {
        // Any exception thrown here is swallowed, so a visibility change never reaches the caller
        // as an error.
        try {
            if (visible) {
                val hasPrompt = fragment.hasPrompt()
                val binding = fragment.binding
                // The photo strength panel is visible only while a photo is applied.
                val photoStrengthShown = binding.selectPhotoLayout.imgStrengthLayout.isVisible
                if (hasPrompt || photoStrengthShown) {
                    fragment.startGenerateAnimation()
                }
            } else {
                fragment.hideGenerateAnimation()
            }
        } catch (e: Exception) {
            // ignore
        }
    }
}
