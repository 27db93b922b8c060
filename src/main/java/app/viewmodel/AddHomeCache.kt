/*
 * Stores one HomeCacheBean through the home DAO from the view model's repository.
 */
package app.viewmodel

import ai.art.generator.paint.draw.photo.model.HomeCacheBean

class AddHomeCache(
    private val viewModel: MainFragmentModel, private val bean: HomeCacheBean
) {
    suspend operator fun invoke() {
        viewModel.repository.homeDao().addHomeCacheBean(bean)
    }
}
