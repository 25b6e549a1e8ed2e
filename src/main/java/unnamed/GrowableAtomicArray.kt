package unnamed

import java.util.concurrent.atomic.AtomicReferenceArray

/**
 * [AtomicReferenceArray] that grows when a cell past its end is set.
 */
class GrowableAtomicArray<T>(size: Int) {
    @Volatile
    private var array = AtomicReferenceArray<T?>(size)

    val size: Int get() = array.length()

    fun getOrNull(i: Int): T? {
        // A local copy keeps the length check and the read on the same array.
        val array = array
        return if (i < array.length()) array[i] else null
    }

    /**
     * Updates cell number [i], growing the array if needed.
     */
    fun setOrGrow(i: Int, value: T) {
        val array = this.array
        val size = array.length()
        if (i < size) {
            array[i] = value
        } else {
            // The new length is the larger of i + 1 and twice the size. For size 4, i = 5 gives 8;
            // for size 4, i = 10 gives 11; for size 0, i = 0 gives 1.
            val newArray = AtomicReferenceArray<T?>((i + 1).coerceAtLeast(2 * size))
            for (i in 0 until size) {
                newArray[i] = array[i]
            }
            newArray[i] = value
            // The volatile write happens after the copy, so readers see the filled array.
            this.array = newArray
        }
    }
}
