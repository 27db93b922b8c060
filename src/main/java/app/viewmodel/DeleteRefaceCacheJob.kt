/*
 * Clears the cached reface data held by the view model's repository.
 */
package app.viewmodel

suspend fun RefaceListViewModel.deleteRefaceCache() {
    repository.deleteRefaceCacheBean()
}
