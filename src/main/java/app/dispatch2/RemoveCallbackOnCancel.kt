/*
 * Cancellation callback that removes the posted DispatchTask from the dispatcher's handler,
 * whatever cause it is given.
 */
package app.dispatch2

class RemoveCallbackOnCancel(private val dispatcher: HandlerDispatcher, private val callback: DispatchTask) :
    (Throwable?) -> Unit {

    override fun invoke(it: Throwable?) {
        dispatcher.handler.removeCallbacks(callback)
    }
}
