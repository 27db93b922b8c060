/*
 * Maps each mediation platform to its integer config code; fromCode throws on an unknown code, so
 * callers check hasCode first.
 */
package app.ads3

import androidx.annotation.IntRange

enum class Mediation(val code: Int) {
    ADMOB(1),
    MAX(2);

    internal object Lookup {
        fun hasCode(code: Int): Boolean {
            return values().any { it.code == code }
        }

        fun fromCode(@IntRange(from = 1, to = 2) code: Int): Mediation {
            return values().firstOrNull { it.code == code }!!
        }
    }
}
