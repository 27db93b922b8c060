package ai.art.generator.paint.draw.photo.ui.activity

import app.util.AppUtils

/** Actions of the avatar screens that the interstitial hook is told of. */
enum class TrackEvent {
    SAVE_ALL_CLICK
}

/** How the wait screen was left. */
enum class ExitSource {
    CLOSE_BUTTON
}

/** The permission kind a storage request of the avatar list asks for. */
enum class StorageDialogStyle {
    STORAGE
}

/** The permissions the avatar screens ask for together. */
object PermissionGroups {
    val STORAGE: List<String>
        get() = AppUtils.storagePermissions
}

/** The avatar list's storage answer: granted saves all. */
class StorageCallback(private val activity: AllAvatarActivity) : (Boolean) -> Unit {
    override fun invoke(granted: Boolean) = activity.onStorageGranted(granted, false)
}

/** The avatar page's storage answer: granted saves the shown avatar. */
class PermissionCallback(private val activity: AvatarDetailActivity) : (Boolean) -> Unit {
    override fun invoke(granted: Boolean) = activity.saveImageToGallery(granted, false)
}
