@file:JvmName("DebugStringsKt")

package unnamed

val Any.classSimpleName: String get() = this::class.java.simpleName

/**
 * This is the identity hash in hex, not a memory address. It is unaffected by overridden hashCode.
 */
val Any.hexAddress: String get() = Integer.toHexString(System.identityHashCode(this))

/**
 * Debug string of this continuation; falls back to the class name and [hexAddress]
 * when its `toString` throws.
 */
fun Continuation<*>.toStringInternalImpl(): String = when (this) {
    is DispatchedContinuation -> toString()
    else -> runCatching { "$this@$hexAddress" }.getOrElse { "${this::class.java.name}@$hexAddress" }
}
