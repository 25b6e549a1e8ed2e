// Stand-in for the maker's MMKV wrapper: keeps values in the application's SharedPreferences.
package com.cssq.base.util

import android.content.Context
import com.didichuxing.doraemonkit.util.Utils

object MMKVUtil {
    private val prefs get() = Utils.getApp().getSharedPreferences("mmkv", Context.MODE_PRIVATE)

    fun save(key: String, value: Any) {
        val editor = prefs.edit()
        when (value) {
            is Boolean -> editor.putBoolean(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Float -> editor.putFloat(key, value)
            else -> editor.putString(key, value.toString())
        }
        editor.apply()
    }

    /** The stored value of [default]'s type, or [default]. */
    fun get(key: String, default: Any): Any = prefs.run {
        when (default) {
            is Boolean -> getBoolean(key, default)
            is Int -> getInt(key, default)
            is Long -> getLong(key, default)
            is Float -> getFloat(key, default)
            else -> getString(key, default.toString())!!
        }
    }

    fun delete(key: String) = prefs.edit().remove(key).apply()
}
