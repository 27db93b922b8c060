package app.viewmodel

suspend fun RefaceFragmentViewModel.deleteRefaceCache() {
    // Errors are not caught here and propagate to the calling coroutine.
    repository.database().deleteRefaceCacheBean()
}
