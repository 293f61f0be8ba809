/*
 * Stores habit task records as a JSON list under "user_daily_task_records" and keeps a second
 * list, "today_cached_records", for the default tasks picked at random for today. Save and remove
 * treat a record as the same task when its calendar day and title match, so each title appears at
 * most once per day. getTodayTasks calls refreshTodayRecords. That method merges today's stored
 * records with the cache and tops them up with random defaults, and getTodayTasks then lays the
 * result over the fixed default list. The statistics methods re-read the full stored list on every
 * call.
 */
package com.bytedance.android.habit

import android.content.Context
import com.bytedance.android.R
import com.bytedance.android.libui.utils.SpUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import kotlin.math.roundToInt

object TaskRecordStore {

    private val gson = Gson()

    data class Record(
        val date: Long,
        val title: String,
        val desc: String,
        val icon: Int,
        var wasCompleted: Boolean = false,
        val wasAdded: Boolean = false,
        var isDefault: Boolean = false
    )

    fun saveTaskRecord(context: Context, record: Record) {
        val list = loadUserRecords(context).toMutableList()
        val idx = list.indexOfFirst {
            // The match works on the formatted day string, not on milliseconds. A record "阅读"
            // saved at 08:00 is replaced by a record "阅读" saved at 21:00 on the same day, and it
            // keeps its list position.
            formatDate(it.date) == formatDate(record.date) && it.title == record.title
        }
        if (idx > -1) list[idx] = record else list.add(record)
        SpUtils.putString(context, "user_daily_task_records", gson.toJson(list))
    }

    fun removeTaskRecord(context: Context, record: Record) {
        val list = loadUserRecords(context).toMutableList()
        val idx = list.indexOfFirst {
            formatDate(it.date) == formatDate(record.date) && it.title == record.title
        }
        println("deleted index: $idx")
        // Storage is rewritten only when a match exists. Removing an unknown record leaves the
        // stored list untouched.
        if (idx != -1) {
            list.removeAt(idx)
            SpUtils.putString(context, "user_daily_task_records", gson.toJson(list))
        }
    }

    /**
     * Counts days that have at least one completed task. Three completed tasks on one day plus one
     * task on another day gives 2.
     */
    fun countDistinctCompletedDays(context: Context): Int {
        return loadUserRecords(context)
            .filter { it.wasCompleted }
            .map { formatDate(it.date) }
            .toSet()
            .size
    }

    /**
     * Because a save dedupes by day and title, the count of records per title equals the number of
     * days that title was completed. For example, "阅读" done on 3 days gives ("阅读", "3天"). groupBy
     * keeps the order in which titles first appear in the stored list.
     */
    fun countByTitle(context: Context): List<Pair<String, String>> {
        return loadUserRecords(context)
            .filter { it.wasCompleted }
            .groupBy { it.title }
            .map { (title, records) ->
                title to "${records.size}天"
            }
    }

    /**
     * Takes the first completed record in stored order, which is the order records were first
     * saved. That is not necessarily the earliest date. Returns null when nothing is completed.
     */
    fun getStartDateLabel(context: Context): String? {
        return loadUserRecords(context)
            .filter { it.wasCompleted }
            .firstOrNull()
            ?.let { formatDate(it.date) + "开始记录" }
    }

    // 固定默认任务
    private fun defaultTasks(): List<Record> = listOf(
        Record(System.currentTimeMillis(), "喝水打卡", "每天8杯水", R.mipmap.audit_drink_water_task),
        Record(System.currentTimeMillis(), "吃水果", "补充维生素", R.mipmap.audit_eat_fruit_task),
        Record(System.currentTimeMillis(), "运动30分钟", "保持运动习惯", R.mipmap.audit_drink_water_task),
        Record(System.currentTimeMillis(), "阅读", "每日学习", R.mipmap.audit_read_book_task),
        Record(System.currentTimeMillis(), "早睡早起", "规律作息", R.mipmap.audit_sleep_wake_task),
        Record(System.currentTimeMillis(), "冥想", "放松心情", R.mipmap.audit_relax_task)
    )

    // ====================== 仅刷新今天的用户任务 ======================
    fun refreshTodayRecords(context: Context): List<Record> {
        // 1. 加载所有任务
        val allTasks = loadUserRecords(context)

        // 2. 只取今天用户自己加的任务
        val todayUserTasks = allTasks.filter {
            // Today is decided by comparing formatted date strings, so any timestamp from 00:00 to
            // 23:59 local time matches.
            formatDate(it.date) == formatDate(Date().time)
        }

        // 3. 加载缓存任务（去重）
        val cachedRecords = loadTodayRecords(context).filter { cache ->
            todayUserTasks.none { it.title == cache.title }
        }

        // 4. 缓存为空且今天任务不足2个 → 随机补足默认任务
        if (cachedRecords.isEmpty() && todayUserTasks.size < 2) {
            // The defaults skip titles the user already has today and fill the list up to two
            // entries. With no user tasks, 2 are picked. With one user task, such as "阅读", 1 is
            // picked from the remaining five.
            val defaults = defaultTasks()
                .filter { default -> todayUserTasks.none { it.title == default.title } }
                .shuffled()
                .take(2 - todayUserTasks.size)
                .map { it.copy(wasAdded = true, isDefault = true) }

            // These picks are written to the cache, so later calls on the same day reuse them
            // instead of shuffling again. The picks are not written to the user record list.
            SpUtils.putString(context, "today_cached_records", gson.toJson(defaults))
            return todayUserTasks + defaults
        }

        // 5. 今天有数据 → 直接返回
        return todayUserTasks + cachedRecords
    }

    // ====================== 加载缓存：只返回今天 ======================
    private fun loadTodayRecords(context: Context): List<Record> {
        // Reading the cache has a side effect: it rewrites the stored cache with only today's
        // entries. Picks made yesterday therefore disappear on the first read of a new day.
        val json = SpUtils.getString(context, "today_cached_records", "[]")
        val type = object : TypeToken<ArrayList<Record>>() {}.type
        val list: List<Record> = gson.fromJson(json, type) ?: arrayListOf()

        // 自动清理昨日缓存
        val todayCache = list.filter {
            formatDate(it.date) == formatDate(Date().time)
        }
        SpUtils.putString(context, "today_cached_records", gson.toJson(todayCache))
        return todayCache
    }

    // ====================== 加载用户所有记录 ======================
    private fun loadUserRecords(context: Context): List<Record> {
        val json = SpUtils.getString(context, "user_daily_task_records", "[]")
        val type = object : TypeToken<ArrayList<Record>>() {}.type
        return gson.fromJson(json, type) ?: arrayListOf()
    }

    // ====================== 仅获取今天任务（填充默认） ======================
    fun getTodayTasks(context: Context): List<Record> {
        // Runs the refresh first, which may write a new random cache as a side effect.
        val userToday = refreshTodayRecords(context)
        val defaults = defaultTasks()

        // The result always has six entries in the fixed default order. Stored tasks whose titles
        // are not in the default list are left out. wasAdded is true for any title found today,
        // including cached random picks.
        return defaults.map { default ->
            val todayRecord = userToday.find { it.title == default.title }

            Record(
                date = todayRecord?.date ?: default.date,
                title = default.title,
                desc = default.desc,
                icon = default.icon,
                wasCompleted = todayRecord?.wasCompleted ?: false,
                wasAdded = todayRecord != null,
                isDefault = todayRecord?.isDefault ?: false
            )
        }
    }

    /**
     * With 2 of 3 tasks done this returns "2/3" and 67, because 66.67 rounds to the nearest
     * integer. An empty list returns early, which avoids dividing by zero.
     */
    fun getProgress(todayRecords: List<Record>): Pair<String, Int> {
        if (todayRecords.isEmpty()) return "0/0" to 0
        val done = todayRecords.count { it.wasCompleted }
        val percent = (done.toDouble() / todayRecords.size * 100).roundToInt()
        return "$done/${todayRecords.size}" to percent
    }

    private fun formatDate(time: Long): String {
        // Day boundaries follow the device's default time zone. Every same-day comparison in this
        // store depends on that zone.
        return SimpleDateFormat("yyyy年MM月dd日").format(Date(time))
    }

}
