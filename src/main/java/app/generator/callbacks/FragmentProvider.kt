package app.generator.callbacks

import androidx.fragment.app.Fragment
import kotlin.jvm.functions.Function0

/**
 * Supplies the fragment itself, used as the owner producer of a `viewModels` delegate.
 */
class FragmentProvider(
    private val fragment: Fragment,
) : Function0<Fragment> {
    /**
     * Returns the same fragment on every call and creates nothing.
     */
    override fun invoke(): Fragment = fragment
}
