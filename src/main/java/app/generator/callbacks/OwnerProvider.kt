/*
 * Returns the provider's fragment as a ViewModelStoreOwner, which an androidx Fragment always is,
 * so the cast holds.
 */
package app.generator.callbacks

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.functions.Function0

/**
 * Supplies the [ViewModelStoreOwner] given by [provider].
 */
class OwnerProvider(
    private val provider: FragmentProvider,
) : Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner = provider.invoke() as ViewModelStoreOwner
}
