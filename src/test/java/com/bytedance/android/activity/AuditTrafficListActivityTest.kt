/*
 * Robolectric tests for AuditTrafficListActivity. TrafficShadows replace the traffic services, and
 * TrafficTestPhone sets up permissions, installed apps and per-uid traffic buckets before the
 * activity is built. Each test then builds the activity and waits with until for the RecyclerView
 * to get its children. It binds each child with AuditAppTrafficItemBinding to read the app name,
 * usage text and progress bar.
 */
package com.bytedance.android.activity

import com.bytedance.android.TrafficShadows
import com.bytedance.android.TrafficTestPhone
import com.bytedance.android.databinding.AuditAppTrafficItemBinding
import com.bytedance.android.libui.utils.AuditDateRanges
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [TrafficShadows.Manager::class, TrafficShadows.Stats::class])
class AuditTrafficListActivityTest {

    @Test
    fun listsAppsByTrafficWithTheirShares() {
        TrafficTestPhone.grantAll()
        TrafficTestPhone.install("pkg.small", "Small", 10401)
        TrafficTestPhone.install("pkg.big", "Big", 10402)
        // Buckets of one uid add up; a uid without a package (here 10499) is left out.
        TrafficTestPhone.traffic(
            Triple(10401, 1000L, 0L), Triple(10402, 2000L, 500L), Triple(10402, 500L, 0L), Triple(10499, 9000L, 0L),
        )

        val b = Robolectric.buildActivity(AuditTrafficListActivity::class.java).setup().get().binding
        // The rows are read only after until sees both children, since the list is not filled when
        // setup returns.
        TrafficTestPhone.until { b.recyclerview.childCount == 2 }

        val rows = (0 until 2).map { AuditAppTrafficItemBinding.bind(b.recyclerview.getChildAt(it)) }
        assertEquals(listOf("Big", "Small"), rows.map { it.appName.text.toString() })
        assertEquals(listOf(AuditDateRanges.formatBytes(3000L, true), AuditDateRanges.formatBytes(1000L, true)),
            rows.map { it.appUsage.text.toString() })
        // Each bar is the app's share of the listed total of 4000. Big has 2000 + 500 + 500 =
        // 3000, which is 75; Small has 1000, which is 25. The 9000 of the uid without a package
        // adds nothing to the total.
        assertEquals(listOf(75, 25), rows.map { it.progressBar.progress })
        assertFalse(b.loadingLayout.isShown || b.emptyLayout.isShown)
    }

    @Test
    fun appsWithoutTrafficShowEmptyBars() {
        TrafficTestPhone.grantAll()
        TrafficTestPhone.install("pkg.idle", "Idle", 10403)
        TrafficTestPhone.traffic(Triple(10403, 0L, 0L))

        val b = Robolectric.buildActivity(AuditTrafficListActivity::class.java).setup().get().binding
        TrafficTestPhone.until { b.recyclerview.childCount == 1 }
        // The only app has 0 bytes, so the total is zero, and the bar is expected to read 0.
        assertEquals(0, AuditAppTrafficItemBinding.bind(b.recyclerview.getChildAt(0)).progressBar.progress)
    }
}
