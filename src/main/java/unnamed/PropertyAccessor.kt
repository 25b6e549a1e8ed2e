/*
 * Declares the getValue and setValue operators, so implementations can back a Kotlin delegated
 * var.
 */
package unnamed

import kotlin.reflect.KProperty

internal interface PropertyAccessor<T, V> {
    public operator fun getValue(thisRef: T, property: KProperty<*>): V

    public operator fun setValue(thisRef: T, property: KProperty<*>, value: V)
}
