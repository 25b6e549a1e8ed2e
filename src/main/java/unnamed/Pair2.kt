package unnamed

import java.io.Serializable

/**
 * Equality compares both values; toString of Pair2(1, "a") gives (1, a).
 */
public data class Pair2<out A, out B>(
    public val first: A,
    public val second: B
) : Serializable {

    /**
     * Returns string representation of the [Pair2] including its [first] and [second] values.
     */
    override fun toString(): String = "($first, $second)"
}
