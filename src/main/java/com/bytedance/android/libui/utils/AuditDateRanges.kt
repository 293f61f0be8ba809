package com.bytedance.android.libui.utils

import java.util.Calendar
import java.util.Locale

/**
 * A page is one month in whole Monday-to-Sunday weeks, other months' days disabled; allDates() returns to today's month.
 */
object AuditDateRanges {
    /** Months between the shown page and today's month. */
    private var monthOffset = 0

    fun allDates(): List<AuditDateItem> {
        monthOffset = 0
        return page()
    }

    fun prevDates(): List<AuditDateItem> {
        monthOffset--
        return page()
    }

    fun nextDates(): List<AuditDateItem> {
        monthOffset++
        return page()
    }

    fun today(): Long = midnight().timeInMillis

    private fun midnight() = Calendar.getInstance().apply {
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }

    private fun page(): List<AuditDateItem> {
        val cal = midnight().apply {
            set(Calendar.DAY_OF_MONTH, 1)
            add(Calendar.MONTH, monthOffset)
        }
        val month = cal.get(Calendar.MONTH)
        // Back to the Monday on or before the 1st (DAY_OF_WEEK: Sunday = 1, Monday = 2).
        cal.add(Calendar.DAY_OF_MONTH, -((cal.get(Calendar.DAY_OF_WEEK) + 5) % 7))
        val items = mutableListOf<AuditDateItem>()
        do {
            repeat(7) {
                items.add(AuditDateItem(cal.time, cal.get(Calendar.MONTH) != month))
                cal.add(Calendar.DAY_OF_MONTH, 1)
            }
        } while (cal.get(Calendar.MONTH) == month)
        return items
    }

    /**
     * Readable size: si counts in 1000s (kB, MB, ...), otherwise in 1024s (KiB, MiB, ...).
     */
    fun formatBytes(bytes: Long, si: Boolean): String {
        val unit = if (si) 1000 else 1024
        var value = bytes.toDouble()
        var exp = 0
        while (value >= unit && exp < 6) {
            value /= unit
            exp++
        }
        if (exp == 0) return "$bytes B"
        val prefix = (if (si) "kMGTPE" else "KMGTPE")[exp - 1] + if (si) "" else "i"
        return String.format(Locale.US, "%.1f %sB", value, prefix)
    }
}
