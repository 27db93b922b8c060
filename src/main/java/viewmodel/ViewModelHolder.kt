package viewmodel

import ai.art.generator.paint.draw.photo.BaseApplication
import ai.art.generator.paint.draw.photo.ui.activity.AvatarGenerateActivity
import app.viewmodel.AvatarViewModel
import app.viewmodel.GlobalViewModel
import app.viewmodel.fetchResult

/** The app-wide GlobalViewModel as the avatar wait screen reaches it: the application's one. */
object ViewModelHolder {
    var globalViewModel: GlobalViewModel? = null
        get() = field ?: BaseApplication.globalViewModel(BaseApplication.instance).also { field = it }
}

/**
 * Confirms that the server runs the generation of [requestId] (its result is done or pending) and
 * tells [onStarted], else [onFailed]; both on Main, and neither once the screen is gone.
 */
suspend fun submitGeneration(
    viewModel: AvatarViewModel,
    activity: AvatarGenerateActivity,
    requestId: String,
    onStarted: () -> Unit,
    onFailed: () -> Unit
) {
    fetchResult(viewModel, requestId) { result ->
        if (activity.isDestroyed) return@fetchResult
        if (result != null && (result.status == 1 || result.status == 3 || result.status == 4)) onStarted() else onFailed()
    }
}
