package t

import android.content.Context

/** A tablet: the smallest screen side is at least 600 dp. */
fun Context.isPad(): Boolean = resources.configuration.smallestScreenWidthDp >= 600
