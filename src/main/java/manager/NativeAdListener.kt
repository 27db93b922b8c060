package manager

import app.cache.AdPrefsStore

/** The listener MainActivity gives its exit-sheet native ads; it reacts to none of their events. */
class NativeAdListener : AdPrefsStore()
