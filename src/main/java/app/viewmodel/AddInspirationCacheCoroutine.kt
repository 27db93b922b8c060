/*
 * Stores the given inspiration cache bean through the main fragment view model's repository,
 * suspending until that call returns.
 */
package app.viewmodel

import ai.art.generator.paint.draw.photo.model.InspirationCacheBean

class AddInspirationCacheCoroutine(
    private val viewModel: MainFragmentModel,
    private val bean: InspirationCacheBean,
) {
    suspend operator fun invoke() {
        viewModel.repository.addInspirationCacheBean(bean)
    }
}
