package unnamed

/** The context with no elements: the identity of [Context.plus]. */
object EmptyContext : Context {
    override fun <R> fold(initial: R, operation: (R, Context.Element) -> R): R = initial
    override fun <E : Context.Element> get(key: Context.Key<E>): E? = null
    override fun minusKey(key: Context.Key<*>): Context = this
}

/** A context of [left] followed by one [element]; built by [Context.plus]. */
class CombinedContext(private val left: Context, private val element: Context.Element) : Context {
    override fun <R> fold(initial: R, operation: (R, Context.Element) -> R): R =
        operation(left.fold(initial, operation), element)

    override fun <E : Context.Element> get(key: Context.Key<E>): E? =
        element[key] ?: left[key]

    override fun minusKey(key: Context.Key<*>): Context {
        if (element[key] != null) return left
        val newLeft = left.minusKey(key)
        return when {
            newLeft === left -> this
            newLeft === EmptyContext -> element
            else -> CombinedContext(newLeft, element)
        }
    }
}

/** The element that intercepts continuations; [Context.plus] keeps it last. */
interface ContinuationInterceptor : Context.Element {
    companion object Key : Context.Key<ContinuationInterceptor>
}
