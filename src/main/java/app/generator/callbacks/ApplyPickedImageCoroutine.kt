package app.generator.callbacks

import java.io.File

/**
 * Applies a previously copied temp file to the fragment UI.
 */
class ApplyPickedImageCoroutine(
    private val fragment: CreateFragment,
    private val file: File,
) {

    fun execute() {
        // Touches the UI, so it runs on Dispatchers.Main.
        fragment.openImageCrop(file.path, false)
    }
}
