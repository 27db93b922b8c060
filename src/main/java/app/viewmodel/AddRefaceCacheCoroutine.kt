/*
 * Writes one reface cache bean through the view model's repository when invoked as a suspend
 * function.
 */
package app.viewmodel

import ai.art.generator.paint.draw.photo.model.RefaceCacheBean

class AddRefaceCacheCoroutine(
    private val viewModel: RefaceListViewModel,
    private val cacheBean: RefaceCacheBean
) {
    suspend operator fun invoke() {
        viewModel.repository.apiReface().addRefaceCacheBean(cacheBean)
    }
}
