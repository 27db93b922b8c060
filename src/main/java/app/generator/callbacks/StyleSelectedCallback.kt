package app.generator.callbacks

/**
 * Called by the style chooser after a tap has changed its selection: the chosen style is
 * scrolled to the middle of the row.
 */
class StyleSelectedCallback(private val fragment: CreateFragment) : () -> Unit {
    override fun invoke() {
        fragment.scrollToSelectedStyle()
    }
}
