package app.filter

import app.util.setShouldOpenStorageSetting

/**
 * Invoked when the storage permission request is rejected. Sets the pref to open the storage setting.
 */
internal object MediaAccessEnabler : () -> Unit {
    /**
     * Only sets the flag to true. Nothing in this object clears it.
     */
    override fun invoke() {
        setShouldOpenStorageSetting(true)
    }
}
