package app.generator.callbacks

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.functions.Function0

/**
 * Supplies the owner's default [CreationExtras] for a `viewModels` delegate, or
 * [CreationExtras.Empty] when the owner has none.
 */
class OwnerCreationExtras(
    private val ownerProvider: Lazy<ViewModelStoreOwner>,
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        val owner = ownerProvider.value
        // An owner without a default factory contributes no extras, and CreationExtras.Empty
        // spares the delegate a null check.
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
