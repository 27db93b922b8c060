/*
 * Reacts to visibility changes. When the view becomes visible, the generate animation starts only
 * if a prompt exists or the image-strength panel is shown. When it becomes hidden, the animation
 * is always hidden, and any exception is swallowed.
 */
package app.generator.callbacks

import androidx.core.view.isVisible

class PromptVisibilityUpdater(private val fragment: CreateFragment) : (Boolean) -> Unit {
    override fun invoke(visible: Boolean) {
        try {
            if (visible) {
                val hasPrompt = fragment.hasPrompt()
                val searchVisible = fragment.binding.selectPhotoLayout.imgStrengthLayout.isVisible
                if (hasPrompt || searchVisible) {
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
