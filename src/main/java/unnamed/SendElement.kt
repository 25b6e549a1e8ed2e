package unnamed

import kotlin.coroutines.resumeWithException

/**
 * Holds the value offered to a receiver; cont resumes the suspended sender with Unit once it is
 * taken, or with an exception if the channel is closed.
 */
internal open class SendElement<E>(
        override val pollResult: E,
        @JvmField val cont: CancellableContinuation<Unit>
): Send() {
    // 以文本形式表示该元素
    override fun toString(): String = "$classSimpleName@$hexAddress($pollResult)"

    // 发送完成时以 RESUME_TOKEN 完成恢复
    override fun completeResumeSend() = cont.completeResume(RESUME_TOKEN)

    // 由于发送关闭，恢复继续并抛出异常
    override fun resumeSendClosed(closed: Closed<*>) = cont.resumeWithException(closed.sendException)

    // 尝试恢复继续发送，成功时返回 RESUME_TOKEN
    override fun tryResumeSend(otherOp: kotlinx.coroutines.internal.b.b_2?): Symbol? {
        // null means the continuation was already resumed or cancelled, so this send cannot be
        // completed.
        val token = cont.tryResume(Unit, null) ?: return null
        // Checked only when assertions are enabled.
        if (ASSERTIONS_ENABLED && token !== RESUME_TOKEN) throw AssertionError()
        return RESUME_TOKEN
    }
}
