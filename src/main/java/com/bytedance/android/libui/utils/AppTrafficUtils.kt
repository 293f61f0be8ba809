package com.bytedance.android.libui.utils

import android.app.usage.NetworkStats
import android.app.usage.NetworkStatsManager
import android.content.Context
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Calendar

/** One app's mobile traffic (received plus sent) since the start of the month. */
data class AppTrafficInfo(val appName: String, val appIcon: Drawable, val trafficBytes: Long)

/**
 * Reads per-app mobile traffic from NetworkStatsManager.
 */
class AppTrafficUtils(private val context: Context) {

    /**
     * Sums this month's mobile buckets per uid; uids without an installed package are left out.
     * Largest first.
     */
    suspend fun queryAppTraffic(): List<AppTrafficInfo> = withContext(Dispatchers.IO) {
        val monthStart = Calendar.getInstance().apply {
            set(Calendar.DAY_OF_MONTH, 1)
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }.timeInMillis
        val manager = context.getSystemService(Context.NETWORK_STATS_SERVICE) as NetworkStatsManager
        val stats = manager.querySummary(ConnectivityManager.TYPE_MOBILE, null, monthStart, System.currentTimeMillis())
        val perUid = mutableMapOf<Int, Long>()
        val bucket = NetworkStats.Bucket()
        while (stats.hasNextBucket()) {
            stats.getNextBucket(bucket)
            perUid[bucket.uid] = (perUid[bucket.uid] ?: 0L) + bucket.rxBytes + bucket.txBytes
        }
        stats.close()

        val pm = context.packageManager
        perUid.mapNotNull { (uid, bytes) ->
            val pkg = pm.getPackagesForUid(uid)?.firstOrNull() ?: return@mapNotNull null
            val info = pm.getApplicationInfo(pkg, 0)
            AppTrafficInfo(info.loadLabel(pm).toString(), info.loadIcon(pm), bytes)
        }.sortedByDescending { it.trafficBytes }
    }
}
