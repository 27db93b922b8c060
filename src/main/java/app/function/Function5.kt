/*
 * Five-parameter function type that extends FunctionDelegate and declares no invoke method.
 */
package app.function

import core.FunctionDelegate

interface Function5<in P1, in P2, in P3, in P4, in P5, out R> : FunctionDelegate<R>
