/*
 * A coroutine exception handler that passes each exception to the platform's uncaught-exception
 * pre-handler, which it reaches by reflection through Thread.getUncaughtExceptionPreHandler. The
 * Method lookup runs on the first exception, and its outcome is stored in preHandler so later
 * calls reuse it. At API levels outside that range, handleException returns without doing
 * anything.
 */
package app.dispatch2

import android.annotation.SuppressLint
import android.os.Build
import kotlinx.coroutines.CoroutineExceptionHandler
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

// 只在 API 26 和 27 上把异常交给线程的 pre-handler 处理
class MainExceptionHandler :
    AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

    // 值为本对象表示还没有查找过；查找后缓存找到的方法，找不到时缓存 null
    @Volatile
    private var preHandler: Any? = this
    @SuppressLint("PrivateApi")
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        if (Build.VERSION.SDK_INT in 26..27) {
            val current = preHandler
            val method = if (current !== this) {
                current as Method?
            } else {
                val found = try {
                    // The method is kept only if it is public and static, because it is invoked
                    // with a null receiver. Any lookup error gives null, so no handler is called.
                    Thread::class.java.getDeclaredMethod(
                        "getUncaughtExceptionPreHandler"
                    ).takeIf {
                        Modifier.isPublic(it.modifiers) &&
                                Modifier.isStatic(it.modifiers)
                    }
                } catch (e: Throwable) {
                    null
                }
                preHandler = found
                found
            }
            // If the method returns something that is not an UncaughtExceptionHandler, or returns
            // null, the safe cast gives null and the exception is not passed on.
            val handler = method?.invoke(null) as? Thread.UncaughtExceptionHandler

            handler?.uncaughtException(Thread.currentThread(), exception)
        }
    }
}
