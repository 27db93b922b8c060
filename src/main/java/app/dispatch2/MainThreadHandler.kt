/*
 * Builds a Handler that posts asynchronous messages to a Looper, picking the route by platform
 * level. When the object is first used, it also tries to wrap such a handler for the main looper
 * in a HandlerDispatcher.
 */
package app.dispatch2

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import androidx.annotation.VisibleForTesting

/**
 * 处理 初始化主线程 Dispatcher 时遇到的部分事项
 */
object MainThreadHandler {
    @JvmStatic
    @Suppress("PrivateApi", "SoonBlockedPrivateApi")
    @VisibleForTesting
    fun createHandler(looper: Looper): Handler {
        // From API 28 on, the static createAsync is called by reflection, and any reflection
        // failure here reaches the caller.
        if (Build.VERSION.SDK_INT >= 28) {
            return Handler::class.java
                .getDeclaredMethod("createAsync", Looper::class.java)
                .invoke(null, looper) as Handler
        }
        // Below 28, the hidden constructor gets a null callback and true as its async flag; only
        // NoSuchMethodException is caught.
        try {
            return Handler::class.java
                .getDeclaredConstructor(
                    Looper::class.java,
                    Handler.Callback::class.java,
                    Boolean::class.javaPrimitiveType
                )
                .newInstance(looper, null, true)
        } catch (e: NoSuchMethodException) {
            // 没有异步构造函数时，退回到普通的 Handler 构造
            return Handler(looper)
        }
    }

    @Volatile
    private var choreographer: Choreographer? = null

    init {
        // 初始化失败时结果为 null
        val dispatcher: MainDispatcher? = runCatching {
            HandlerDispatcher(createHandler(Looper.getMainLooper()))
        }.getOrNull()
    }
}
