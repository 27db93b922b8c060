/*
 * Used as the storage-permission rejection callback; passes true to setShouldOpenStorageSetting.
 */
package app.ui.base

import app.util.setShouldOpenStorageSetting

object AcceptFlagLambda : () -> Unit {
    override fun invoke() {
        setShouldOpenStorageSetting(true)
    }
}
