// Stand-in for the maker's base library: a ViewModel holding a repository made from its type argument.
package com.cssq.base.base

import androidx.lifecycle.ViewModel
import java.lang.reflect.ParameterizedType

open class BaseViewModel<R : Any> : ViewModel() {
    @Suppress("UNCHECKED_CAST")
    val repository: R by lazy {
        val type: Class<*>? = typeArgument<Any>(this, 0)
        (if (type == null || type == BaseRepository::class.java) object : BaseRepository {}
        else type.getDeclaredConstructor().newInstance()) as R
    }
}

/** The class given as type argument [index] by the nearest parameterized superclass of [obj]. */
@Suppress("UNCHECKED_CAST")
internal fun <T> typeArgument(obj: Any, index: Int): Class<T>? {
    var c: Class<*>? = obj.javaClass
    while (c != null) {
        val t = c.genericSuperclass
        if (t is ParameterizedType) {
            val a = t.actualTypeArguments[index]
            val raw = if (a is ParameterizedType) a.rawType else a
            if (raw is Class<*>) return raw as Class<T>
        }
        c = c.superclass
    }
    return null
}
