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
                // Double negation, so flag is true exactly when the search layout is visible.
                val flag = !(binding.selectPhotoLayout.imgStrengthLayout.isVisible.not())
                if (hasPrompt || flag) {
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
