/*
 * Declares a zero-argument function type that returns R and is called with invoke syntax.
 */
package app.function

import core.FunctionDelegate

interface Function0<out R> : FunctionDelegate<R> {
    operator fun invoke(): R
}
