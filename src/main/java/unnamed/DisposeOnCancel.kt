package unnamed

/**
 * [CancelHandler] that disposes the handle on cancellation.
 */
internal class DisposeOnCancel(
    private val handle: DisposableHandle
) : CancelHandler() {
    /**
     * The cause is ignored; every invocation disposes the handle, with or without an error.
     */
    override fun invoke(cause: Throwable?) = handle.dispose()
    override fun toString() = "DisposeOnCancel[$handle]"
}
