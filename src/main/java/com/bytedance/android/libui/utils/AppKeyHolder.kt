package com.bytedance.android.libui.utils

/**
 * Holds the app key that App sets at start; the agreement URLs carry it.
 */
object AppKeyHolder {
    var appKey: String = ""
}
