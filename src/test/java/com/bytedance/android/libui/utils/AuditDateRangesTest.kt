/*
 * Plain JUnit tests for AuditDateRanges: month pages made of whole weeks that start on Monday, and
 * byte sizes formatted in 1000-based or 1024-based units.
 */
package com.bytedance.android.libui.utils

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.Calendar

class AuditDateRangesTest {
    private fun cal(item: AuditDateItem) = Calendar.getInstance().apply { time = item.date }

    @Test
    fun pageIsOneMonthInWholeWeeksWithOtherMonthsDisabled() {
        val page = AuditDateRanges.prevDates()
        assertEquals(0, page.size % 7)
        assertEquals(Calendar.MONDAY, cal(page.first()).get(Calendar.DAY_OF_WEEK))
        val days = page.filter { !it.isDisabled }.map { cal(it) }
        // The enabled days must run without gaps from 1 to the month's last day, for example
        // 1..31.
        assertEquals((1..days[0].getActualMaximum(Calendar.DAY_OF_MONTH)).toList(), days.map { it.get(Calendar.DAY_OF_MONTH) })
        assertTrue(days.all { it.get(Calendar.MONTH) == days[0].get(Calendar.MONTH) && it.get(Calendar.HOUR_OF_DAY) == 0 })
    }

    @Test
    fun formatBytesUsesThousandsOrKibibytes() {
        assertEquals("999 B", AuditDateRanges.formatBytes(999, true))
        assertEquals("1.5 kB", AuditDateRanges.formatBytes(1500, true))
        // With false the units are 1024-based: 1536 / 1024 = 1.5 KiB.
        assertEquals("1.5 KiB", AuditDateRanges.formatBytes(1536, false))
        assertEquals("2.0 GB", AuditDateRanges.formatBytes(2_000_000_000, true))
    }
}
