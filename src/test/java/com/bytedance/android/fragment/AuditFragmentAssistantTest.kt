/*
 * Robolectric tests for the emotion calendar in AuditFragmentAssistant and for EmotionRecordStore,
 * which is expected to keep one Record per date. open hosts a new fragment in a bare
 * FragmentActivity, settles pending work and returns the binding. cell, icon and shown read the
 * calendar RecyclerView rvDate: a cell by adapter position, the resource id its background
 * drawable was made from, and the adapter's current list as Records. Tests click cells and emotion
 * buttons, then check both the stored records and what the cells draw.
 */
package com.bytedance.android.fragment

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.bytedance.android.R
import com.bytedance.android.settle
import com.bytedance.android.databinding.AuditFragmentAssistantBinding
import com.bytedance.android.habit.EmotionRecordStore
import com.bytedance.android.habit.EmotionRecordStore.Record
import com.bytedance.android.libui.utils.AuditDateRanges
import com.bytedance.android.libui.utils.GenericAdapterV2
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class AuditFragmentAssistantTest {
    /**
     * A getter, so each use asks Robolectric for the application of the test that is running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Kept in a field so the first test can detach and re-attach this same fragment.
     */
    private lateinit var fragment: AuditFragmentAssistant

    private fun open(): AuditFragmentAssistantBinding {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        fragment = AuditFragmentAssistant()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        settle()
        // binding is nullable; !! expects it to be set once the view exists.
        return fragment.binding!!
    }

    private fun cell(b: AuditFragmentAssistantBinding, i: Int): View =
        b.rvDate.findViewHolderForAdapterPosition(i)!!.itemView

    private fun icon(b: AuditFragmentAssistantBinding, i: Int) = shadowOf(cell(b, i).background).createdFromResId

    private fun shown(b: AuditFragmentAssistantBinding) =
        (b.rvDate.adapter as GenericAdapterV2<*, *>).currentList.map { it as Record }

    @Test
    fun pickedEmotionIsSavedForTheTappedDateAndShownThere() {
        val b = open()
        val day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
        // The calendar holds one cell per day of the month, as the paging test checks through its
        // list size, so today's cell is at position day - 1.
        cell(b, day - 1).performClick()
        settle()
        assertEquals(R.mipmap.audit_date_selection_bg, icon(b, day - 1))

        b.rbSad.performClick()
        settle()
        val today = AuditDateRanges.today()
        // Record takes a time, then emoType, then dayNum. Tapping rbSad is expected to store
        // emoType 2 for today at dayNum day, and the store is expected to hold nothing else.
        assertEquals(listOf(Record(today, 2, day)), EmotionRecordStore.filterByRange(0..Long.MAX_VALUE, app))
        assertEquals(R.mipmap.audit_sad_large, icon(b, day - 1))
        assertEquals(EmotionRecordStore.formatDate(today), b.tvCurDate.text.toString())

        // With the view made anew, a new pick is still saved.
        fragment.parentFragmentManager.beginTransaction().detach(fragment).commitNow()
        fragment.parentFragmentManager.beginTransaction().attach(fragment).commitNow()
        settle()
        val again = fragment.binding!!
        cell(again, day - 1).performClick()
        again.rbHappy.performClick()
        settle()
        assertEquals(listOf(Record(today, 0, day)), EmotionRecordStore.filterByRange(0..Long.MAX_VALUE, app))
    }

    @Test
    fun pagingShowsTheWholeOtherMonthWithItsStoredRecords() {
        // The first date in allDates that is not disabled is taken as the first day of the shown
        // month. The calendar then steps back one month, and a record with emoType 4 on day 1 is
        // stored before the fragment opens.
        val month = Calendar.getInstance().apply { time = AuditDateRanges.allDates().first { !it.isDisabled }.date }
        val first = month.timeInMillis
        month.add(Calendar.MONTH, -1)
        EmotionRecordStore.saveEmoRecord(app, Record(month.timeInMillis, 4, 1))
        val b = open()

        b.btnPrev.performClick()
        settle()
        // Paging back is expected to show one Record per day of the earlier month, for example 30
        // for a 30-day month, with the stored record in place of day 1.
        assertEquals(month.getActualMaximum(Calendar.DAY_OF_MONTH), shown(b).size)
        assertEquals(Record(month.timeInMillis, 4, 1), shown(b).first())
        // emoType 4 is expected to draw audit_calm_large; a day without a record draws
        // audit_18_corner_white.
        assertEquals(R.mipmap.audit_calm_large, icon(b, 0))
        assertEquals(R.drawable.audit_18_corner_white, icon(b, 1))

        b.btnNext.performClick()
        settle()
        // Back on the current month, day 1 has no stored record, so it shows as a Record with its
        // other fields at their defaults.
        assertEquals(Record(first, dayNum = 1), shown(b).first())
        assertEquals(R.drawable.audit_18_corner_white, icon(b, 0))
    }

    @Test
    fun savingTheSameDateAgainReplacesItsRecord() {
        val today = AuditDateRanges.today()
        EmotionRecordStore.saveEmoRecord(app, Record(today, 0, 1))
        EmotionRecordStore.saveEmoRecord(app, Record(today, 3, 1))
        // The same date is saved twice, and only the later emoType 3 is kept; the range
        // today..today selects just that date.
        assertEquals(listOf(3), EmotionRecordStore.filterByRange(today..today, app).map { it.emoType })
    }
}
