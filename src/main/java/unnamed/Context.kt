package unnamed

interface Context {
    // 从 initial 开始，依次用 operation 累积 Context 中的各个元素。
    fun <R> fold(initial: R, operation: (R, Element) -> R): R

    // 지정된 key에 해당하는 element를 반환하거나, 없으면 null을 반환한다.
    operator fun <E : Element> get(key: Key<E>): E?

    // 지정된 key에 해당하는 element를 제외한 새로운 Context를 반환한다.
    fun minusKey(key: Key<*>): Context

    // 현재 Context와 다른 Context를 결합하여 새로운 Context를 생성한다.
    operator fun plus(context: Context): Context {
        // Adding the empty context changes nothing, so this is returned without folding.
        if (context === EmptyContext) return this
        // 입력된 context의 요소들을 순회하며 현재 context에 하나씩 결합한다.
        // ContinuationInterceptor 요소는 항상 마지막에 오도록 결합한다.
        return context.fold(this) { acc, element ->
            val removed = acc.minusKey(element.key)
            // When the only old entry had the same key, the new element replaces it outright.
            if (removed === EmptyContext) element else {
                // Any interceptor is taken out and added back last, so it stays the rightmost
                // element whatever order the contexts were combined in.
                val interceptor = removed[ContinuationInterceptor]
                if (interceptor == null) CombinedContext(removed, element) else {
                    val left = removed.minusKey(ContinuationInterceptor)
                    if (left === EmptyContext) CombinedContext(element, interceptor)
                    else CombinedContext(CombinedContext(left, element), interceptor)
                }
            }
        }
    }

    // 제네릭 타입 E로 제한된 Element를 식별하는 키.
    interface Key<E : Element>

    // Context의 기본 요소.
    interface Element : Context {
        val key: Key<*>

        override fun <R> fold(initial: R, operation: (R, Element) -> R): R =
            operation(initial, this)

        /**
         * The cast relies on an equal key always belonging to an element of type E.
         */
        @Suppress("UNCHECKED_CAST")
        override operator fun <E : Element> get(key: Key<E>): E? =
            if (this.key == key) this as E else null

        override fun minusKey(key: Key<*>): Context =
            if (this.key == key) EmptyContext else this
    }
}
