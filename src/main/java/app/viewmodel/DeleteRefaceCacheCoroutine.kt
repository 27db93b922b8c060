/*
 * Clears the reface cache through the global view model's repository.
 */
package app.viewmodel

class DeleteRefaceCacheCoroutine(private val viewModel: GlobalViewModel) {
    suspend operator fun invoke() {
        viewModel.repository.deleteRefaceCacheBean()
    }
}
