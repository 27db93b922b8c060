/*
 * Clears the home cache through the main fragment view model's repository.
 */
package app.viewmodel

class DeleteHomeCacheCoroutine(private val viewModel: MainFragmentModel) {
    suspend operator fun invoke() {
        viewModel.repository.deleteHomeCacheBean()
    }
}
