package app.generator.callbacks

/**
 * Selects an art style at the given position and updates both
 * the adapter selection and the [FilterFragmentViewModel] state.
 *
 * @property adapter Back reference for accessing the category adapter and view model.
 */
class SelectStyleAction(private val adapter: FilterFragment) : Function1<Int, Unit> {

    override fun invoke(position: Int) {
        adapter.categoryAdapter?.let {
            val previousPosition = it.selectedPosition
            val selectionToken = it.selectionToken
            // Payload notifications on the old and new rows rebind only those two, not the whole
            // list. The view model updates even when categoryAdapter is null.
            it.notifyItemChanged(previousPosition, selectionToken)
            it.selectedPosition = position
            it.notifyItemChanged(position, selectionToken)
        }
        adapter.viewModel.selectedCategoryPosition.value = position
    }

}
