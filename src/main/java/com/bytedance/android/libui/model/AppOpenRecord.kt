/*
 * Holds one app session's open and close times, raw and formatted, plus its duration.
 */
package com.bytedance.android.libui.model

/**
 * 每次打开的记录
 */
data class AppOpenRecord(
    val openTimeMillis: Long,
    val closeTimeMillis: Long,
    val usageTime: String,
    val durationMillis: Long,
    private val openTimeFormatted: String,
    private val closeTimeFormatted: String
) {
    /**
     * The raw millisecond values and durationMillis are left out.
     */
    override fun toString(): String {
        return "打开时间: $openTimeFormatted, 退出时间: $closeTimeFormatted, time used: $usageTime"
    }
}
