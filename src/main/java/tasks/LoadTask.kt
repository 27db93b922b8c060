/*
 * Runs one of two deferred jobs as a Callable. Kind 0 fetches a composition for the Lottie view's
 * context, named by argument. Any other kind runs argument as a Callable and stores its result in
 * the l_2 target.
 */
package tasks

import com.airbnb.lottie.LottieAnimationView
import com.facebook.internal.l_2
import java.util.concurrent.Callable

class LoadTask(taskKind: Int, target: Any, argument: Any?) : Callable<Any?> {
    private val taskKind: Int = taskKind
    private val target: Any = target
    private val argument: Any? = argument

    @Throws(Exception::class)
    override fun call(): Any? {
        when (taskKind) {
            0 -> return AdSizeUtils.fetchComposition(
                (target as LottieAnimationView).getContext(),
                argument as String?,
                if (target.h) "asset_$argument" else null
            )
            else -> {
                val result = target as l_2
                val loadTask = argument as Callable<*>
                val loaded = result.x022
                try {
                    result.x011 = loadTask.call()
                } finally {
                    if (loaded != null) loaded.countDown()
                }
                return null
            }
        }
    }
}
