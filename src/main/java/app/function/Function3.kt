/*
 * Declares a three-argument function type, called as f(a, b, c), that returns R.
 */
package app.function

import core.FunctionDelegate

interface Function3<in P1, in P2, in P3, out R> : FunctionDelegate<R> {
    operator fun invoke(param1: P1, param2: P2, param3: P3): R
}
