/*
 * Declares a two-argument function type, called as f(a, b), that returns R.
 */
package app.function

import core.FunctionDelegate

interface Function2<in P1, in P2, out R> : FunctionDelegate<R> {
    operator fun invoke(param1: P1, param2: P2): R
}
