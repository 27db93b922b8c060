/*
 * Declares a four-argument function type, called as f(a, b, c, d), that returns R.
 */
package app.function

import core.FunctionDelegate

interface Function4<in P1, in P2, in P3, in P4, out R> : FunctionDelegate<R> {
    operator fun invoke(param1: P1, param2: P2, param3: P3, param4: P4): R
}
