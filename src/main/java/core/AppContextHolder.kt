package core

import android.content.Context

/** The application's context, set at start-up by MyBaseProvider. */
object AppContextHolder {
    var context: Context? = null
}
