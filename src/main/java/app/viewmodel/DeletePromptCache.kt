/*
 * Calls deletePromptCacheBean on the prompt DAO through the global view model's repository.
 */
package app.viewmodel

class DeletePromptCache(private val viewModel: GlobalViewModel) {
    suspend operator fun invoke() {
        viewModel.repository.promptDao().deletePromptCacheBean()
    }
}
