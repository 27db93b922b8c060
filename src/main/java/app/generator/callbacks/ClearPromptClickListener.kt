/*
 * On click, calls the fragment's applyPhoto with an empty string.
 */
package app.generator.callbacks

class ClearPromptClickListener(private val fragment: CreateFragment) : (android.view.View) -> Unit {
    override fun invoke(v: android.view.View) {
        fragment.applyPhoto("")
    }
}
