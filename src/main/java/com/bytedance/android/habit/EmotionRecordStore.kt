/*
 * Stores emotion records as a single Gson-encoded JSON list under the SpUtils key
 * "user_emo_records". Every save reads the whole list, changes it in memory and writes it back,
 * and every range query reads it again. A record's identity is its exact millisecond timestamp.
 * The helpers format dates and take the day of month in the device's default time zone. The
 * Emotion enum pairs a small and a large icon resource for each mood.
 */
package com.bytedance.android.habit

import android.content.Context
import com.bytedance.android.R
import com.bytedance.android.libui.utils.SpUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

object EmotionRecordStore {
    private val gson = Gson()

    data class Record(
        val date:Long,
        val emoType:Int = -1,
        val dayNum:Int
    )

    /**
     * When nothing is stored yet, the "[]" default gives an empty list. If Gson returns null, the
     * elvis operator also falls back to an empty list, so callers never receive null.
     */
    private fun loadUserEmoRecords(context: Context): List<Record> {
        val json = SpUtils.getString(context, "user_emo_records", "[]")
        val type = object : TypeToken<ArrayList<Record>>() {}.type
        return gson.fromJson(json, type) ?: arrayListOf()
    }

    fun saveEmoRecord(context: Context, record: Record) {
        val list = loadUserEmoRecords(context).toMutableList()
        // The match compares raw milliseconds, not calendar days. Two saves on the same day at
        // 08:00 and at 21:00 are kept as two separate records.
        val idx = list.indexOfFirst {
            // 这里的 it 是 loadUserEmoRecords(context) 里的已保存记录
            // it.date 是已保存记录的日期
            it.date == record.date
        }
        if (idx > -1) list[idx] = record else list.add(record)
        SpUtils.putString(context, "user_emo_records", gson.toJson(list))
    }

    fun formatDate(time: Long): String {
        // A new formatter is built on each call, using the default locale and time zone. Records
        // near midnight can therefore show a different day on devices set to other zones.
        return SimpleDateFormat("yyyy年MM月dd日").format(Date(time))
    }

    fun formatToday(): String {
        return SimpleDateFormat("yyyy年MM月dd日").format(Date())
    }

    fun getDayOfMonth(time: Long): Int {
        return Calendar.getInstance().apply { timeInMillis = time }.get(Calendar.DAY_OF_MONTH)
    }

    /**
     * A LongRange includes both ends, so a record dated exactly at range.last is returned.
     */
    fun filterByRange(range: LongRange, context: Context): List<Record> {
        return loadUserEmoRecords(context).filter { record ->
            record.date in range
        }
    }

    enum class Emotion(
        private val smallIcon: Int,
        private val bigIcon: Int
    ) {
        HAPPY(
            smallIcon = R.mipmap.audit_happy_small,
            bigIcon = R.mipmap.audit_happy_large
        ),
        BECKON(
            smallIcon = R.mipmap.audit_beckon_small,
            bigIcon = R.mipmap.audit_beckon_large
        ),
        SAD(
            smallIcon = R.mipmap.audit_sad_small,
            bigIcon = R.mipmap.audit_sad_large
        ),
        ANGRY(
            smallIcon = R.mipmap.audit_angry_small,
            bigIcon = R.mipmap.audit_angry_large
        ),
        CALM(
            smallIcon = R.mipmap.audit_calm_small,
            bigIcon = R.mipmap.audit_calm_large
        );

        fun getBigIcon(): Int = bigIcon

    }
}
