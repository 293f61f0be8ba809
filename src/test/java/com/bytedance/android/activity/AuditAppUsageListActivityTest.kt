package com.bytedance.android.activity

import com.bytedance.android.TrafficTestPhone
import com.bytedance.android.databinding.AuditAppUsageItemBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AuditAppUsageListActivityTest {

    @Test
    fun listsTodaysAppsByUseWithOpenCounts() {
        TrafficTestPhone.install("pkg.beta", "Beta", 10201)
        TrafficTestPhone.install("pkg.alpha", "Alpha", 10202)
        TrafficTestPhone.usage("pkg.beta", 3_600_000L)
        TrafficTestPhone.usage("pkg.alpha", 7_200_000L)
        TrafficTestPhone.launches("pkg.alpha", 50_000, 30_000, 10_000)
        TrafficTestPhone.launches("pkg.beta", 40_000)

        val b = Robolectric.buildActivity(AuditAppUsageListActivity::class.java).setup().get().binding
        TrafficTestPhone.until { b.recyclerview.childCount == 2 }

        val rows = (0 until 2).map { AuditAppUsageItemBinding.bind(b.recyclerview.getChildAt(it)) }
        assertEquals(listOf("Alpha" to "3次", "Beta" to "1次"), rows.map { it.tvAppName.text.toString() to it.tvCount.text.toString() })
        assertFalse(b.loadingLayout.isShown || b.emptyLayout.isShown)
    }
}
