/*
 * Launches block in the given scope with that scope's context and default start.
 */
package concurrent

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

object CoroutineLauncher {
    fun launch(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit): Job = scope.launch(block = block)
}
