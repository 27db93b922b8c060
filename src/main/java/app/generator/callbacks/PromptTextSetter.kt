/*
 * For non-null text, sets it into the prompt field and clears that field's focus; null is ignored.
 */
package app.generator.callbacks

class PromptTextSetter(private val fragment: CreateFragment) : (android.text.Spannable?) -> Unit {
    override fun invoke(value: android.text.Spannable?) {
        value?.let {
            val binding = fragment.binding
            binding.enterPromptEt.setText(it)
            binding.enterPromptEt.clearFocus()
        }
    }
}
