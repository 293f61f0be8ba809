package com.bytedance.android.libui.utils

import android.content.Context

/**
 * Integer counters kept in SharedPreferences.
 */
object PermissionPrefs {
    private const val NAME = "permission_prefs"

    fun getInt(context: Context, key: String): Int =
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getInt(key, 0)

    fun putInt(context: Context, key: String, value: Int) {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putInt(key, value).apply()
    }
}
