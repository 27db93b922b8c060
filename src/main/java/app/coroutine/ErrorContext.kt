/*
 * Wraps a coroutine context together with a captured throwable; fold, lookup, key removal and plus
 * all delegate to the wrapped context, so the cause is reachable only through the property.
 */
package app.coroutine

import kotlin.coroutines.CoroutineContext

class ErrorContext(
    val context: CoroutineContext,
    val cause: Throwable
) : CoroutineContext {
    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R = context.fold(initial, operation)

    override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? = context[key]

    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext = context.minusKey(key)

    /**
     * The sum is built from the wrapped context alone, so the result is not an ErrorContext and no
     * longer carries the cause.
     */
    override fun plus(context: CoroutineContext): CoroutineContext = this.context.plus(context)
}
