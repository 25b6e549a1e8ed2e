package unnamed

import kotlin.coroutines.Continuation

/**
 * CompletedExceptionally becomes a failure. Any other state is cast unchecked to T.
 */
@Suppress("UNCHECKED_CAST")
internal fun <T> recoverResult(state: Any?, continuation: Continuation<T>): Result<T> =
    if (state is CompletedExceptionally) {
        val cause = state.cause
        Result.failure(
            if (Debug.isStackTraceRecoveryEnabled && continuation is CoroutineStackFrame) recoverFromStackFrame(cause, continuation) else cause
        )
    } else {
        Result.success(state as T)
    }

/**
 * Failure causes get stack-trace recovery against caller only when debug recovery is enabled.
 */
internal fun <T> Result<T>.toState(caller: CancellableContinuation<*>): Any? =
    fold(
        onSuccess = { it },
        onFailure = {
            CompletedExceptionally(
                if (Debug.isStackTraceRecoveryEnabled && caller is CoroutineStackFrame) recoverFromStackFrame(it, caller) else it
            )
        }
    )

/**
 * With onCancellation set, a success value is wrapped so the handler travels with it.
 */
internal fun <T> Result<T>.toState(onCancellation: ((cause: Throwable) -> Unit)? = null): Any? =
    fold(
        onSuccess = { if (onCancellation != null) CompletedWithCancellation(it, onCancellation) else it },
        onFailure = { CompletedExceptionally(it) }
    )
