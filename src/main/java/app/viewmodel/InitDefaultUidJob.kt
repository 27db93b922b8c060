/*
 * Calls DeviceUid.getDefaultUid, discards its result and ignores any exception thrown.
 */
package app.viewmodel

import app.util.DeviceUid

fun initDefaultUid() {
    try {
        DeviceUid.getDefaultUid()
    } catch (e: Exception) {}
}
