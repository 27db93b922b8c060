package app.generator.callbacks

/**
 * Writes a non-null Spannable into the prompt input and drops its focus; a null argument leaves
 * the field unchanged.
 */
class PromptTextUpdater(private val fragment: CreateFragment) : (android.text.Spannable?) -> Unit {
    override fun invoke(spanned: android.text.Spannable?) {
        spanned?.let {
            val binding = fragment.binding
            binding.enterPromptEt.setText(it)
            binding.enterPromptEt.clearFocus()
        }
    }
}
