/*
 * Carries a numeric coroutine id and, while a coroutine runs on a thread, renames that thread to
 * show the coroutine's name and id, then puts the old name back. The coroutine machinery calls
 * updateThreadContext and restoreThreadContext in pairs, passing the string returned by update
 * back as oldState. Equality and hashing depend only on id.
 */
package unnamed

import kotlin.coroutines.AbstractCoroutineContextElement as AbstractContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.ThreadContextElement
import org.codehaus.mojo.animal_sniffer.IgnoreJRERequirement

@IgnoreJRERequirement
class CoroutineId(
    val id: Long
) : AbstractContextElement(Key), ThreadContextElement<String> {

    /**
     * Coroutine context key for [CoroutineId].
     */
    companion object Key : CoroutineContext.Key<CoroutineId>

    override fun restoreThreadContext(context: CoroutineContext, oldState: String) {
        Thread.currentThread().name = oldState
    }

    // Appends " @<coroutine name>#<id>" to the current thread name and returns the previous name
    override fun updateThreadContext(context: CoroutineContext): String {
        // Falls back to the literal "coroutine" when the context has no CoroutineName.
        val coroutineName = context.get(CoroutineName.Key)?.name ?: "coroutine"
        val currentThread = Thread.currentThread()
        val oldName = currentThread.name
        // Any earlier " @..." suffix is cut off first, so nested updates replace the suffix
        // instead of stacking it: "main @a#1" with name "b" and id 2 becomes "main @b#2".
        var lastIndex = oldName.indexOf(" @")
        if (lastIndex < 0) lastIndex = oldName.length
        currentThread.name = buildString(coroutineName.length + lastIndex + 10) {
            append(oldName.substring(0, lastIndex))
            append(" @")
            append(coroutineName)
            append('#')
            append(id)
        }
        // Returns the untouched name so that restore can undo this rename exactly.
        return oldName
    }

    /**
     * String representation of this context element for debugging.
     */
    override fun toString(): String = "CoroutineId($id)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CoroutineId) return false
        return id == other.id
    }

    override fun hashCode(): Int = id.hashCode()
}
