/*
 * Builds today's per-app foreground usage list from UsageStatsManager and publishes it through
 * LiveData. loadAppUsages queries daily stats from local midnight to now and skips system apps
 * unless their package is in a fixed list. For each remaining package, it counts foreground
 * launches and pairs foreground and background events into sessions, and each of these steps runs
 * its own event query. Entries that share a label are merged by summing their durations, and the
 * list is posted once, sorted by progress. The helpers format durations, clock times and
 * time-of-day labels for each entry.
 */
package com.bytedance.android.habit

import android.app.usage.UsageEvents
import android.app.usage.UsageStatsManager
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.bytedance.android.libui.model.AppOpenRecord
import com.bytedance.android.libui.model.AppUsageInfo
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class BatteryUsageUseCases(
    private val appContext: Context,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) {

    /**
     * Written only through postValue from the IO dispatcher; observers read it through the
     * read-only usages view.
     */
    private val mutableUsages = MutableLiveData<List<AppUsageInfo>>()
    val usages: LiveData<List<AppUsageInfo>> = mutableUsages

    @RequiresApi(Build.VERSION_CODES.N)
    suspend fun loadAppUsages() = withContext(ioDispatcher) {
        // Older devices get an empty list posted, so observers still receive a value.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
            mutableUsages.postValue(emptyList())
            return@withContext
        }

        // Membership is by exact equality, so a system package only passes if its full name is
        // listed here, not if it merely starts with one of these.
        val watchedBrowsers = listOf(
            "com.android.chrome",
            "org.mozilla.firefox",
            "com.microsoft",
            "com.vivo.browser",
            "com.mi.globalbrowser",
            "com.android.browser",
        )

        val statsManager = appContext.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager
        // Local midnight of the current day, which starts every query window below.
        val startOfDay = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }.timeInMillis

        val now = System.currentTimeMillis()
        val stats = statsManager.queryUsageStats(
            UsageStatsManager.INTERVAL_DAILY,
            startOfDay,
            now,
        )

        val packageManager = appContext.packageManager
        val snapshot = mutableListOf<AppUsageInfo>()

        for (stat in stats) {
            val packageName = stat.packageName
            // Packages that no longer resolve are skipped rather than failing the whole load.
            val packageInfo = try {
                packageManager.getPackageInfo(packageName, 0)
            } catch (e: PackageManager.NameNotFoundException) {
                null
            } ?: continue
            val isSystem = (packageInfo.applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM) != 0
            if (isSystem && packageName !in watchedBrowsers) continue

            val label = packageInfo.applicationInfo.loadLabel(packageManager).toString()
            val icon = packageInfo.applicationInfo.loadIcon(packageManager)
            val duration = stat.totalTimeInForeground
            val lastUsed = stat.lastTimeUsed
            val timeLabel = buildTimeOfDayLabel(lastUsed)
            // This call and queryAppSessions each scan the full day's events once per package, so
            // cost grows with packages times events.
            val launchCount = countForegroundLaunches(statsManager, startOfDay, now, packageName)

            // Several stat rows can carry the same label; an earlier entry's time is added and
            // that entry replaced. For example, 30 minutes already stored plus 20 minutes here
            // gives 50 minutes, while the launch count and sessions come from this package only.
            val existing = snapshot.firstOrNull { it.appName == label }
            val mergedDuration = duration + (existing?.timeUsage ?: 0L)
            val formatted = formatDuration(mergedDuration)
            val percent = percentOfWindow(mergedDuration)

            try {
                // When existing is null, the predicate compares against null, so only an entry
                // whose appName is itself null would be removed.
                snapshot.removeIf { it.appName == existing?.appName }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // A rounded share of 0 drops the app, which means anything under 72 seconds (0.5% of
            // 240 minutes) is left out.
            if (percent > 0 && mergedDuration > 0) {
                val sessions = queryAppSessions(statsManager, packageName, startOfDay, now)
                snapshot.add(
                    AppUsageInfo(
                        appName = label,
                        appIcon = icon,
                        timeUsageStr = formatted,
                        timeUsage = mergedDuration,
                        progress = percent,
                        lastUsedTime = timeLabel,
                        totalOpenCount = launchCount,
                        packageName = packageName,
                        openEventList = sessions,
                    )
                )
            }
        }

        delay(500L)
        mutableUsages.postValue(snapshot.sortedWith(UsageTimeComparator()))
    }

    /**
     * This is a share of a fixed four-hour window, not of the day, clamped to 0..100; for example,
     * 1 hour gives 25 and 6 hours gives 150, clamped to 100.
     */
    private fun percentOfWindow(millis: Long): Int {
        val windowMs = TimeUnit.HOURS.toMillis(4)
        return ((millis.toFloat() / windowMs) * 100).roundToInt().coerceIn(0, 100)
    }

    private fun buildTimeOfDayLabel(timestamp: Long): String {
        val calendar = Calendar.getInstance().apply { timeInMillis = timestamp }
        val hour = calendar.get(Calendar.HOUR_OF_DAY)
        val minute = "%02d".format(calendar.get(Calendar.MINUTE))
        // Hours 0-5 fall into the evening branch along with 18-23; the hour is unpadded and the
        // minute two-digit, as in 9:05.
        return when (hour) {
            in 6..11 -> "早上 ${hour}:${minute}"
            in 12..17 -> "下午 ${hour}:${minute}"
            else -> "晚上 ${hour}:${minute}"
        }
    }

    private fun countForegroundLaunches(
        statsManager: UsageStatsManager,
        startTime: Long,
        endTime: Long,
        packageName: String,
    ): Int {
        val events = statsManager.queryEvents(startTime, endTime)
        // getNextEvent fills the passed object in place, so a stored event keeps its own data only
        // because a new cursor is created after each read.
        var cursor = UsageEvents.Event()
        val collected = mutableListOf<UsageEvents.Event>()

        while (events.hasNextEvent()) {
            events.getNextEvent(cursor)
            if (cursor.eventType == UsageEvents.Event.MOVE_TO_FOREGROUND && cursor.packageName == packageName) {
                collected.add(cursor)
            }
            // fresh instance so collected events keep their own data
            cursor = UsageEvents.Event()
        }

        // Timestamps within 2 seconds of the last kept one count as one launch; for example, 1000,
        // 2500 and 5000 ms keep 1000 and 5000, because 2500 is compared with 1000, not with its
        // predecessor.
        val deduped = mutableListOf<Long>()
        collected.map { it.timeStamp }
            .sorted()
            .forEach { ts ->
                if (deduped.isEmpty() || ts - deduped.last() > 2000L) {
                    deduped.add(ts)
                }
            }

        // skip our own foreground event if necessary
        return if (packageName == appContext.packageName) maxOf(deduped.size - 1, 0) else deduped.size
    }

    private fun queryAppSessions(
        statsManager: UsageStatsManager,
        packageName: String,
        startTime: Long,
        endTime: Long,
    ): List<AppOpenRecord> {
        val events = statsManager.queryEvents(startTime, endTime)
        // Holds the latest unmatched foreground time; a second foreground event before a
        // background event overwrites it, so only the later start is paired.
        var pendingBegin: Long? = null
        val outputs = mutableListOf<AppOpenRecord>()

        while (events.hasNextEvent()) {
            val cursor = UsageEvents.Event()
            events.getNextEvent(cursor)
            when (cursor.eventType) {
                UsageEvents.Event.MOVE_TO_FOREGROUND -> {
                    if (cursor.packageName == packageName) pendingBegin = cursor.timeStamp
                }

                UsageEvents.Event.MOVE_TO_BACKGROUND -> {
                    // A background event with no pending start, such as one whose start was before
                    // midnight, is ignored; a start that never gets a later background event
                    // yields no record.
                    if (cursor.packageName == packageName && pendingBegin != null) {
                        val end = cursor.timeStamp
                        val span = end - pendingBegin
                        outputs.add(
                            AppOpenRecord(
                                openTimeMillis = pendingBegin,
                                closeTimeMillis = end,
                                usageTime = formatDuration(span),
                                durationMillis = span,
                                openTimeFormatted = formatClock(pendingBegin),
                                closeTimeFormatted = formatClock(end),
                            )
                        )
                        pendingBegin = null
                    }
                }
            }
        }

        return outputs
    }

    private fun formatClock(timestamp: Long): String {
        // Formats in the default locale and time zone as a 24-hour clock.
        val formatter = SimpleDateFormat("HH:mm:ss", Locale.getDefault())
        return formatter.format(Date(timestamp))
    }

    /**
     * Zero-valued parts are omitted, so 3,725,000 ms gives 1小时2分钟5秒, and anything under one second
     * gives an empty string.
     */
    fun formatDuration(millis: Long): String {
        val totalSeconds = TimeUnit.MILLISECONDS.toSeconds(millis)
        val totalMinutes = totalSeconds / 60
        val hours = totalMinutes / 60
        val minutes = totalMinutes % 60
        val seconds = totalSeconds % 60

        return buildString {
            if (hours > 0) append("%d小时".format(hours))
            if (minutes > 0) append("%d分钟".format(minutes))
            if (seconds > 0) append("%d秒".format(seconds))
        }
    }
}
