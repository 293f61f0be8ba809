/*
 * Shows a strip of dates where the user taps a day and tags it with one of a group of emotion
 * radio buttons. loadDateDetails takes the enabled date items, reads stored records in their time
 * span and fills each date without a match with a fresh record before submitting the list. Tapping
 * a cell moves the highlight and keeps that date in lastSelDate. Checking a radio button sends the
 * date and button index through a throttled call that saves the record, clears lastSelDate and
 * reloads the default date list.
 */
package com.bytedance.android.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.core.view.children
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.bytedance.android.R
import com.bytedance.android.databinding.AuditDateItemsBinding
import com.bytedance.android.databinding.AuditFragmentAssistantBinding
import com.bytedance.android.habit.EmotionRecordStore
import com.bytedance.android.habit.EmotionRecordStore.Record as EmotionRecord
import com.bytedance.android.habit.throttleLatest
import com.bytedance.android.libui.ui.fragment.AppBaseFragment
import com.bytedance.android.libui.utils.AuditDateItem
import com.bytedance.android.libui.utils.AuditDateRanges
import com.bytedance.android.libui.utils.GenericAdapterV2

@Route(path = "/liuliang/fragment/assistantfragment")
class AuditFragmentAssistant : AppBaseFragment<AuditFragmentAssistantBinding>() {

    private lateinit var dateAdapter: GenericAdapterV2<EmotionRecord, AuditDateItemsBinding>
    /**
     * Date in milliseconds of the last tapped cell; a radio check saves only while this is
     * non-null.
     */
    private var lastSelDate: Long? = null

    /**
     * In the fragment's scope, which outlives each view, so picks are still saved after the view
     * is made anew; first touched from the radio listener.
     */
    private val throttledUpsert by lazy {
        throttleLatest<Pair<Long?, Int>>(
            coroutineScope = lifecycleScope,
            destinationFunction = { (curr, emoType) ->
                curr?.let {
                    EmotionRecordStore.saveEmoRecord(
                        requireContext(),
                        EmotionRecord(it, emoType, EmotionRecordStore.getDayOfMonth(it))
                    )
                    // After a save, another emotion needs a new date tap before it is stored.
                    lastSelDate = null
                    loadDateDetails()
                }
            }
        )
    }

    private fun getDateAdapter() = GenericAdapterV2<EmotionRecord, AuditDateItemsBinding>(
        setupBinding = { cBind, item, i ->
            val background = when{
                // The selection background shows only on an untagged cell; a tagged cell keeps its
                // emotion icon even when selected.
                i == selectedPosition && item.emoType == -1 -> R.mipmap.audit_date_selection_bg
                // emoType indexes Emotion.values(), e.g. 2 gives the third emotion's big icon, so
                // it must follow the radio button order.
                item.emoType != -1 -> EmotionRecordStore.Emotion.values()[item.emoType].getBigIcon()
                else -> R.drawable.audit_18_corner_white
            }
            cBind.parentRoot.setBackgroundResource(background)
            cBind.tvDate.text = item.dayNum.toString()
            cBind.parentRoot.setOnClickListener {
                // Only the old and new positions are redrawn; -1 means nothing was selected
                // before.
                val previous = selectedPosition
                selectedPosition = i
                if (previous != -1)  dateAdapter.notifyItemChanged(previous)
                dateAdapter.notifyItemChanged(selectedPosition)
                lastSelDate = item.date
            }
        },
        AuditDateItemsBinding::class
    )

    private var selectedPosition = -1

    private fun loadDateDetails(
        dateItems: List<AuditDateItem> = AuditDateRanges.allDates()
    ) {
        // The span runs from the first to the last enabled item's time; first() throws if no item
        // is enabled.
        val range = dateItems.filter { !it.isDisabled }
            .run { first().date.time..last().date.time }
        val storedRecords = EmotionRecordStore.filterByRange(range, requireContext())
        // A stored record is used only when its date equals the item's time to the millisecond.
        val merged = dateItems.filter { !it.isDisabled }
            .map { dateItem ->
                storedRecords.find { stored -> stored.date == dateItem.date.time }
                    ?: EmotionRecord(dateItem.date.time, dayNum = EmotionRecordStore.getDayOfMonth(dateItem.date.time))
            }

        dateAdapter.submitList(merged)
        // The header always shows today, whichever page of dates is loaded.
        binding?.tvCurDate?.text = EmotionRecordStore.formatDate(AuditDateRanges.today())
    }

    override fun init() {
        dateAdapter = getDateAdapter()
        binding?.run {
            btnNext.setOnClickListener { loadDateDetails(
                AuditDateRanges.nextDates()
            ) }
            btnPrev.setOnClickListener { loadDateDetails(
                AuditDateRanges.prevDates()
            ) }
            rvDate.run {
                // With no animator, notifyItemChanged swaps backgrounds without a change
                // animation.
                itemAnimator = null
                setAdapter(dateAdapter)
            }
            // A checked button is dimmed to 0.5 alpha and every other button is restored to 1.
            emotionGroup.setOnCheckedChangeListener { grp, _ ->
                grp.children
                    .filterIsInstance<RadioButton>()
                    .forEachIndexed { i, btn ->
                        btn.alpha = if (btn.isChecked) 0.5f else 1f

                        // i counts only RadioButton children, so it is the emotion index stored as
                        // emoType.
                        if (btn.isChecked && lastSelDate != null) {
                            throttledUpsert(Pair(lastSelDate!!, i))
                        }
                    }
            }
        }
        // The first load uses the default list from AuditDateRanges.allDates().
        loadDateDetails()
    }

    override fun inflateViewBinding(inflater: LayoutInflater, group: ViewGroup?) =
        AuditFragmentAssistantBinding.inflate(inflater)
}
