/*
 * Robolectric tests for the daily task checklist in AuditFragmentTool, which is backed by
 * TaskRecordStore. open hosts a new fragment in a bare FragmentActivity, settles and returns the
 * binding. activity and fragment stay in fields so a test can detach and re-attach the fragment,
 * or read the activities it started. Tests click a row's check_button through its view holder,
 * then read the progress text and bar, the day count, the start date and the streak list.
 */
package com.bytedance.android.fragment

import android.widget.CheckBox
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.bytedance.android.R
import com.bytedance.android.settle
import com.bytedance.android.activity.AuditTasksListActivity
import com.bytedance.android.databinding.AuditFragmentToolBinding
import com.bytedance.android.habit.EmotionRecordStore
import com.bytedance.android.habit.TaskRecordStore
import com.bytedance.android.libui.utils.GenericAdapter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AuditFragmentToolTest {
    private lateinit var activity: FragmentActivity
    private lateinit var fragment: AuditFragmentTool

    private fun open(): AuditFragmentToolBinding {
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        fragment = AuditFragmentTool()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        settle()
        return fragment.binding!!
    }

    @Test
    fun checkingATaskSavesItAndUpdatesProgressDaysAndStreaks() {
        val b = open()
        // Today's list is expected to start with two tasks, none of them done.
        assertEquals(2, b.rvUserTasks.adapter!!.itemCount)
        assertEquals("0/2", b.tvProgress.text.toString())

        val row = b.rvUserTasks.findViewHolderForAdapterPosition(0)!!.itemView
        val title = row.findViewById<TextView>(R.id.tv_title).text.toString()
        row.findViewById<CheckBox>(R.id.check_button).performClick()
        settle()
        assertEquals("1/2", b.tvProgress.text.toString())
        // One of two tasks is done, so 1/2 gives a bar of 50.
        assertEquals(50, b.progressBar.progress)
        assertEquals("1天", b.tvAccumDays.text.toString())
        assertEquals(EmotionRecordStore.formatToday() + "开始记录", b.tvTaskStartDate.text.toString())
        // Streak rows are pairs of a task title and its day count; the checked task is expected to
        // show 1天.
        assertEquals(listOf(title to "1天"), (b.rvStreak.adapter as GenericAdapter<*, *>).currentList)

        // With the view made anew, a check is still saved.
        activity.supportFragmentManager.beginTransaction().detach(fragment).commitNow()
        activity.supportFragmentManager.beginTransaction().attach(fragment).commitNow()
        settle()
        val again = fragment.binding!!
        again.rvUserTasks.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<CheckBox>(R.id.check_button).performClick()
        settle()
        assertEquals("2/2", again.tvProgress.text.toString())
    }

    @Test
    fun rebindingARowToAnotherTaskSavesNothing() {
        val b = open()
        b.rvUserTasks.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<CheckBox>(R.id.check_button).performClick()
        settle()
        // Binding position 1 into row 0's holder makes that row show the other task. The test
        // expects the rebind to save nothing, so only the one click made earlier counts as
        // completed.
        b.rvUserTasks.adapter!!.bindViewHolder(b.rvUserTasks.findViewHolderForAdapterPosition(0)!!, 1)
        settle()
        assertEquals(1, TaskRecordStore.refreshTodayRecords(activity).count { it.wasCompleted })
    }

    @Test
    fun addTaskButtonOpensTheTaskList() {
        open().btnAddTask.performClick()
        // The button is expected to start AuditTasksListActivity.
        assertEquals(AuditTasksListActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
