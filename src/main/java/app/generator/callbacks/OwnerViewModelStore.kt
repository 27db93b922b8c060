package app.generator.callbacks

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.functions.Function0

/**
 * Supplies the [ViewModelStore] of the lazily resolved owner for a `viewModels` delegate.
 */
class OwnerViewModelStore(
    private val ownerProvider: Lazy<ViewModelStoreOwner>,
) : Function0<ViewModelStore> {
    /**
     * Reading ownerProvider.value here, not at construction, resolves the owner only when the
     * store is first needed.
     */
    override fun invoke(): ViewModelStore = ownerProvider.value.viewModelStore
}
