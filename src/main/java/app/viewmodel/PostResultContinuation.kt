/*
 * Resumes a suspended FilterGenerateActivityViewModel.postResult call. invokeSuspend stores the
 * result and sets the top label bit. It then re-enters postResult with null arguments and this
 * object, and returns whatever postResult returns.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.viewmodel

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * postResult 挂起恢复用的 Continuation
 * 恢复后重新进入 postResult 继续执行
 */
class PostResultContinuation(
    private val owner: FilterGenerateActivityViewModel,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {

    // 挂起期间保存的 ViewModel
    var postingModel: FilterGenerateActivityViewModel? = null

    /**
     * Receives the Result object itself, not its unwrapped value.
     */
    var resultValue: Any? = null

    // 当前状态标签（最高位标记为恢复调用）
    var labelBits: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        resultValue = result
        labelBits = labelBits or Integer.MIN_VALUE

        // 重新进入 postResult 继续执行
        val res = owner.postResult(
            null,
            null,
            null,
            this
        )
        return res
    }
}
