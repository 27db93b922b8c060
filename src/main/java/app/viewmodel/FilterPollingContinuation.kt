/*
 * Keeps the saved locals and state of a suspended FilterGenerateActivityViewModel.pollingResult
 * call. When resumed, invokeSuspend records the result and flags the label. It then calls
 * pollingResult again with null arguments and this object, which must restore its state from these
 * fields.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.viewmodel

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlinx.coroutines.CoroutineScope

/**
 * pollingResult 挂起恢复用的 Continuation
 * 恢复后重新进入 pollingResult 继续执行
 */
class FilterPollingContinuation(
    private val owner: FilterGenerateActivityViewModel,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {

    // 挂起恢复时用于存储结果
    var resultValue: Any? = null

    // 当前状态标签（最高位标记为恢复调用）
    var labelBits: Int = 0

    // 挂起期间保存的局部变量
    var index: Int = 0
    var pollCount: Int = 0
    var modelName: Any? = null
    var type: Any? = null
    var pollingModel: FilterGenerateActivityViewModel? = null
    var scope: CoroutineScope? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        resultValue = result
        // OR with Integer.MIN_VALUE sets only bit 31, so label 2 becomes 0x80000002 and the low
        // bits still hold the state.
        labelBits = labelBits or Integer.MIN_VALUE

        // 重新进入 pollingResult 继续执行
        val res = owner.pollingResult(
            null,
            null,
            null,
            this
        )
        return res
    }
}
