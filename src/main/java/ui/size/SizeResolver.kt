package ui.size

import androidx.annotation.MainThread

/** Calculates the width and height of the target image. */
interface SizeResolver {

    /**
     * Implementations may suspend until the size is known, for example until layout.
     */
    @MainThread
    suspend fun size(): Size2
}
