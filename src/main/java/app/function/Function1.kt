/*
 * Declares a one-argument function type that takes a P1 and returns R through invoke.
 */
package app.function

import core.FunctionDelegate

interface Function1<in P1, out R> : FunctionDelegate<R> {
    operator fun invoke(param1: P1): R
}
