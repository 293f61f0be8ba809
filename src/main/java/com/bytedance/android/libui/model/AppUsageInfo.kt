/*
 * Holds one app's usage summary with icon, totals and its session list; progress is the only field
 * that can change.
 */
package com.bytedance.android.libui.model

import android.graphics.drawable.Drawable

/**
 * time usage data class
 */
data class AppUsageInfo(
    val appName: String,
    val appIcon: Drawable,
    val timeUsageStr: String,
    val timeUsage: Long,
    private var progress: Int,
    val lastUsedTime: String,
    val totalOpenCount: Int,
    val packageName: String,
    val openEventList: List<AppOpenRecord>,
) {
    /**
     * progress is a constructor property, so changing it also changes equals and hashCode.
     */
    fun setProgress(newProgress: Int) {
        progress = newProgress
    }
    fun getProgress(): Int {
        return progress
    }
}
