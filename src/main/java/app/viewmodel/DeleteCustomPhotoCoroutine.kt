/*
 * Deletes the custom photo record with the given id through the view model's repository.
 */
package app.viewmodel

class DeleteCustomPhotoCoroutine(
    private val viewModel: FilterDetailViewModel,
    private val id: Int
) {
    suspend fun delete() {
        viewModel.repository.deleteCustomPhotoBeanThroughId(id)
    }
}
