/*
 * Robolectric tests for the day-by-day rules of TaskRecordStore. save stores a Record with the
 * given title and completion flag, timed now minus whole days of 86_400_000 ms.
 */
package com.bytedance.android.habit

import com.bytedance.android.habit.TaskRecordStore.Record
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TaskRecordStoreTest {
    private val app get() = RuntimeEnvironment.getApplication()

    private fun save(title: String, daysAgo: Int = 0, done: Boolean = true) = TaskRecordStore.saveTaskRecord(
        app, Record(System.currentTimeMillis() - daysAgo * 86_400_000L, title, "", 0, done)
    )

    @Test
    fun sameTitleOnTheSameDayReplacesTheRecord() {
        save("阅读", daysAgo = 1)
        save("阅读")
        save("阅读", done = false)
        // Yesterday's record and today's stay separate days. The unfinished save today replaces
        // today's finished one, so 阅读 keeps one completed day.
        assertEquals(listOf("阅读" to "1天"), TaskRecordStore.countByTitle(app))
    }

    @Test
    fun completedDaysAreCountedOncePerDay() {
        save("阅读")
        save("冥想")
        save("阅读", daysAgo = 1)
        save("吃水果", daysAgo = 2, done = false)
        // Today, with two tasks, and yesterday count as two days; the unfinished task two days ago
        // adds none.
        assertEquals(2, TaskRecordStore.countDistinctCompletedDays(app))
    }

    @Test
    fun oneUserTaskGetsOneDefaultKeptForTheRestOfTheDay() {
        save("自定义", done = false)
        val first = TaskRecordStore.refreshTodayRecords(app).map { it.title }
        // The one user task is expected to be paired with one default task, and the user task
        // comes first.
        assertEquals(2, first.size)
        assertEquals("自定义", first[0])
        // Four more refreshes on the same day must return the same titles, so the default task is
        // not drawn again.
        repeat(4) { assertEquals(first, TaskRecordStore.refreshTodayRecords(app).map { it.title }) }
    }
}
