package com.bytedance.android

import android.app.AppOpsManager
import android.app.usage.NetworkStats
import android.app.usage.NetworkStatsManager
import android.app.usage.UsageEvents
import android.app.usage.UsageStatsManager
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.net.INetworkStatsService
import android.os.Looper
import android.os.Process
import android.telephony.TelephonyManager
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowServiceManager
import org.robolectric.shadows.ShadowUsageStatsManager.UsageStatsBuilder
import org.robolectric.util.ReflectionHelpers

/** Sets up the phone the traffic and usage screens read. */
object TrafficTestPhone {
    val app get() = RuntimeEnvironment.getApplication()

    fun install(pkg: String, label: String, uid: Int) {
        val info = ApplicationInfo().also { it.packageName = pkg; it.nonLocalizedLabel = label; it.uid = uid }
        shadowOf(app.packageManager).installPackage(PackageInfo().also { it.packageName = pkg; it.applicationInfo = info })
        shadowOf(app.packageManager).setPackagesForUid(uid, pkg)
    }

    fun grantAll(sim: Boolean = true, usage: Boolean = true, phone: Boolean = true) {
        val tm = app.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        shadowOf(tm).setSimState(if (sim) TelephonyManager.SIM_STATE_READY else TelephonyManager.SIM_STATE_ABSENT)
        val ops = app.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        shadowOf(ops).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.packageName,
            if (usage) AppOpsManager.MODE_ALLOWED else AppOpsManager.MODE_IGNORED)
        if (phone) shadowOf(app).grantPermissions(android.Manifest.permission.READ_PHONE_STATE)
    }

    /** Today's foreground time of pkg, in ms. */
    fun usage(pkg: String, foregroundMs: Long) {
        val now = System.currentTimeMillis()
        shadowOf(app.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager).addUsageStats(
            UsageStatsManager.INTERVAL_DAILY,
            UsageStatsBuilder.newBuilder().setPackageName(pkg).setFirstTimeStamp(now - 60_000)
                .setLastTimeStamp(now - 1000).setLastTimeUsed(now - 1000).setTotalTimeInForeground(foregroundMs).build(),
        )
    }

    /** Foreground events of pkg, `agoMs` before now. */
    fun launches(pkg: String, vararg agoMs: Long) {
        val now = System.currentTimeMillis()
        val usm = shadowOf(app.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager)
        agoMs.forEach { usm.addEvent(pkg, now - it, UsageEvents.Event.MOVE_TO_FOREGROUND) }
    }

    /** This month's mobile traffic buckets, one per (uid, rx, tx). */
    fun traffic(vararg buckets: Triple<Int, Long, Long>) {
        TrafficShadows.buckets = buckets.toList()
        val service = INetworkStatsService::class.java
        ShadowServiceManager.addBinderService(Context.NETWORK_STATS_SERVICE, service, ReflectionHelpers.createNullProxy(service))
    }

    /** Lets the IO work finish and the main looper run until cond holds. */
    fun until(cond: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (cond()) return
            Thread.sleep(20)
        }
        assertTrue(cond())
    }
}

/** Robolectric has no NetworkStatsManager shadow: these serve TrafficTestPhone.traffic's buckets. */
object TrafficShadows {
    var buckets = listOf<Triple<Int, Long, Long>>()

    fun bucket(uid: Int, rx: Long, tx: Long, into: NetworkStats.Bucket = NetworkStats.Bucket()) = into.also {
        ReflectionHelpers.setField(it, "mUid", uid)
        ReflectionHelpers.setField(it, "mRxBytes", rx)
        ReflectionHelpers.setField(it, "mTxBytes", tx)
    }

    @Implements(NetworkStatsManager::class)
    class Manager {
        @Implementation
        fun querySummary(type: Int, subscriberId: String?, start: Long, end: Long): NetworkStats =
            Shadow.newInstanceOf(NetworkStats::class.java)

        @Implementation
        fun querySummaryForDevice(type: Int, subscriberId: String?, start: Long, end: Long) =
            bucket(0, buckets.sumOf { it.second }, buckets.sumOf { it.third })
    }

    @Implements(NetworkStats::class)
    class Stats {
        private var next = 0

        @Implementation
        fun hasNextBucket() = next < buckets.size

        @Implementation
        fun getNextBucket(into: NetworkStats.Bucket): Boolean {
            val (uid, rx, tx) = buckets[next++]
            bucket(uid, rx, tx, into)
            return true
        }

        @Implementation
        fun close() {}
    }
}
