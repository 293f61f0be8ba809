/*
 * Robolectric tests for BatteryUsageUseCases.loadAppUsages, run over apps, usage times and launch
 * events set up through TrafficTestPhone. load runs the use case on Dispatchers.Unconfined inside
 * runBlocking, idles the main looper so the posted value reaches usages, then reads that value.
 */
package com.bytedance.android.habit

import android.os.Looper
import com.bytedance.android.TrafficTestPhone
import com.bytedance.android.libui.model.AppUsageInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BatteryUsageUseCasesTest {

    private fun load(): List<AppUsageInfo> {
        val useCases = BatteryUsageUseCases(TrafficTestPhone.app, Dispatchers.Unconfined)
        runBlocking { useCases.loadAppUsages() }
        shadowOf(Looper.getMainLooper()).idle()
        return useCases.usages.value!!
    }

    @Test
    fun sameLabelsMergeAndUseUnder72SecondsIsLeftOut() {
        TrafficTestPhone.install("pkg.x1", "X", 10301)
        TrafficTestPhone.install("pkg.x2", "X", 10302)
        TrafficTestPhone.install("pkg.short", "Short", 10303)
        TrafficTestPhone.usage("pkg.x1", 1_800_000L)
        TrafficTestPhone.usage("pkg.x2", 900_000L)
        TrafficTestPhone.usage("pkg.short", 71_000L)

        // The two apps labelled X are expected to merge into one entry, and Short, with 71 s, to
        // be left out, so single finds exactly one.
        val x = load().single()
        assertEquals("X", x.appName)
        // 1_800_000 + 900_000 ms = 2_700_000 ms, which is 45 minutes; getProgress is expected to
        // give 19 for that time.
        assertEquals(2_700_000L, x.timeUsage)
        assertEquals("45分钟", x.timeUsageStr)
        assertEquals(19, x.getProgress())
    }

    @Test
    fun launchesWithinTwoSecondsOfTheLastCountedOneCountOnce() {
        TrafficTestPhone.install("pkg.app", "App", 10304)
        TrafficTestPhone.usage("pkg.app", 600_000L)
        // 10.0 s, 8.5 s and 8.0 s ago fall within 2 s of the first; 5.5 s ago is a new launch.
        TrafficTestPhone.launches("pkg.app", 10_000, 8_500, 8_000, 5_500)

        assertEquals(2, load().single().totalOpenCount)
    }
}
