package ui.longpress

/** Called when a view has been held down for the time given to setLongPressEventListener. */
interface LongPressCallback {
    fun onLongPress()
}
