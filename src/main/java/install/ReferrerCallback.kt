/*
 * Receives a named event with its Bundle payload, and InstallEventLogger implements it.
 */
package install

import android.os.Bundle

/*
 * ReferrerCallback
 * 安装回执的回调方法，
 */
interface ReferrerCallback {
    fun sendEvent(eventData: Bundle, eventName: String)
}
