package app.generator.callbacks

class PromptTextUpdater(private val fragment: CreateFragment) : app.function.Function1<android.text.Spannable?, Unit> {
    override fun invoke(spanned: android.text.Spannable?) {
        // A null value changes nothing; otherwise the text is set and focus cleared.
        spanned?.let {
            val binding = fragment.binding
            binding.promptInput.setText(it)
            binding.promptInput.clearFocus()
        }
    }
}
