package utils

import android.content.Context
import app.util.isRtl

/** Layout-direction check of the current locale, for screens that mirror arrows in RTL. */
object Language {
    fun isRtl(context: Context): Boolean = context.isRtl()
}
