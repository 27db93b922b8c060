/*
 * Runnable that, when run, calls the continuation's x022 with its dispatcher and Unit.
 */
package app.dispatch2

import ld.a_2
import ld.p10j

class DispatchTask(
    continuation: a_2,
    private val dispatcher: HandlerDispatcher
) : Runnable {

    private val continuation: p10j = continuation

    override fun run() {
        continuation.x022(dispatcher, Unit)
    }
}
