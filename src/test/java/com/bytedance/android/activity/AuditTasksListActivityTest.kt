package com.bytedance.android.activity

import android.view.View
import com.bytedance.android.R
import com.bytedance.android.settle
import com.bytedance.android.habit.TaskRecordStore
import com.bytedance.android.libui.utils.GenericAdapterV2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AuditTasksListActivityTest {
    @Test
    fun tapAddsAndRemovesATaskAndPickedDefaultsRefuse() {
        val activity = Robolectric.buildActivity(AuditTasksListActivity::class.java).setup().get()
        settle()
        val rv = activity.binding.recyclerview
        val tasks = { (rv.adapter as GenericAdapterV2<*, *>).currentList.map { it as TaskRecordStore.Record } }
        val row = { i: Int -> rv.findViewHolderForAdapterPosition(i)!!.itemView }
        assertEquals(6, tasks().size)
        assertEquals(2, tasks().count { it.isDefault })

        row(tasks().indexOfFirst { it.isDefault }).performClick()
        assertEquals("无法删除默认值", ShadowToast.getTextOfLatestToast())

        val free = tasks().indexOfFirst { !it.wasAdded }
        val title = tasks()[free].title
        row(free).performClick()
        settle()
        assertTrue(tasks()[free].wasAdded)
        assertEquals(View.VISIBLE, row(free).findViewById<View>(R.id.tv_already_added).visibility)

        row(free).performClick()
        settle()
        assertFalse(tasks()[free].wasAdded)
        assertFalse(TaskRecordStore.refreshTodayRecords(activity).any { it.title == title })

        // A task added before the screen was opened is removed by the first tap.
        row(free).performClick()
        settle()
        val reopened = Robolectric.buildActivity(AuditTasksListActivity::class.java).setup().get()
        settle()
        reopened.binding.recyclerview.findViewHolderForAdapterPosition(free)!!.itemView.performClick()
        settle()
        assertFalse(TaskRecordStore.refreshTodayRecords(activity).any { it.title == title })
    }
}
