package unnamed

import kotlin.coroutines.Continuation

internal val UNDEFINED =
    Symbol("UNDEFINED")

@JvmField
internal val REUSABLE_CLAIMED =
    Symbol("REUSABLE_CLAIMED")

/**
 * Resumes this continuation with [result]. A [DispatchedContinuation] is dispatched when its dispatcher
 * needs it; otherwise it runs in the thread-local unconfined event loop and is resumed with the
 * cancellation cause instead when its job is no longer active.
 */
public fun <T> Continuation<T>.resumeCancellableWith(
    result: Result<T>,
    onCancellation: ((cause: Throwable) -> Unit)? = null
) {
    // Only a DispatchedContinuation can be dispatched or looped. Any other continuation resumes
    // directly.
    if (this is DispatchedContinuation) {
        val state = result.toState(onCancellation)
        if (dispatcher.isDispatchNeeded(context)) {
            // State and mode are set before dispatch, so the queued task finds them when it runs.
            _state = state
            resumeMode = 1 // cancellable
            dispatcher.dispatch(context, this)
        } else {
            val eventLoop = ThreadLocalEventLoop.eventLoop
            if (eventLoop.isUnconfinedLoopActive) {
                // already inside the unconfined loop: queue instead of running nested
                _state = state
                resumeMode = 1 // cancellable
                eventLoop.dispatchUnconfined(this)
            } else {
                // Marks the unconfined loop active so nested resumes queue instead of recursing.
                // The finally block undoes this.
                eventLoop.incrementUseCount(unconfined = true)
                try {
                    val job = context[Job]
                    // An inactive job gets the cancellation cause instead of result.
                    val cancelled = if (job != null && !job.isActive) {
                        val cause = job.getCancellationException()
                        cancelCompletedResult(state, cause)
                        resumeWith(Result.failure(cause))
                        true
                    } else {
                        false
                    }
                    if (!cancelled) {
                        val delegate = continuation
                        val delegateContext = delegate.context
                        // The delegate's thread context is installed for the resume. The finally
                        // block restores it when there is no undispatched completion or
                        // clearThreadContext returns true.
                        val oldValue = updateThreadContext(delegateContext, countOrElement)
                        val undispatchedCompletion = if (oldValue !== NO_THREAD_ELEMENTS) {
                            delegate.updateUndispatchedCompletion(delegateContext, oldValue)
                        } else {
                            null
                        }
                        try {
                            continuation.resumeWith(result)
                        } finally {
                            if (undispatchedCompletion == null || undispatchedCompletion.clearThreadContext()) {
                                restoreThreadContext(delegateContext, oldValue)
                            }
                        }
                    }
                    // Drains work queued by nested resumes before leaving.
                    while (eventLoop.processUnconfinedEvent()) { /* recursively process */ }
                } catch (e: Throwable) {
                    // Any throwable from the resumed code ends up here.
                    handleFatalException(e, null)
                } finally {
                    eventLoop.decrementUseCount(unconfined = true)
                }
            }
        }
    } else {
        resumeWith(result)
    }
}
