/*
 * Shows a daily task screen: today's task records in a list with check buttons, a progress text
 * and bar, a count of completed days, a start date label and a second list of per-title counts.
 * init() builds both adapters and attaches them and the add button. onResume and each saved toggle
 * call loadTaskData, which reads everything again from TaskRecordStore and pushes it into the
 * views. Check toggles go through a throttled action in the fragment's lifecycle scope that writes
 * the record and then reloads.
 */
package com.bytedance.android.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.bytedance.android.activity.AuditTasksListActivity
import com.bytedance.android.databinding.AuditDailyTaskItemBinding
import com.bytedance.android.databinding.AuditFragmentToolBinding
import com.bytedance.android.databinding.AuditTaskStreakItemBinding
import com.bytedance.android.habit.TaskRecordStore
import com.bytedance.android.habit.TaskRecordStore.Record as TaskRecord
import com.bytedance.android.habit.throttleLatest
import com.bytedance.android.libui.ui.fragment.AppBaseFragment
import com.bytedance.android.libui.utils.GenericAdapter

@Route(path = "/liuliang/fragment/toolfragment")
class AuditFragmentTool : AppBaseFragment<AuditFragmentToolBinding>() {

    /**
     * Both adapters are assigned in init(); loadTaskData throws if it runs before that.
     */
    private lateinit var tasksStreakAdapter: GenericAdapter<Pair<String, String>, AuditTaskStreakItemBinding>
    private lateinit var todayTasksAdapter: GenericAdapter<TaskRecord, AuditDailyTaskItemBinding>

    /**
     * In the fragment's scope, which outlives each view, so toggles are still saved after the
     * view is made anew.
     */
    private val throttledInsert by lazy {
        // apply changes the same record object the adapter holds, so its wasCompleted matches the
        // saved value before the reload replaces the list.
        throttleLatest<Pair<Boolean, TaskRecord>>(
            coroutineScope = lifecycleScope
        ) { (checked, record) ->
            TaskRecordStore.saveTaskRecord(requireContext(), record.apply { wasCompleted = checked })
            loadTaskData()
        }
    }

    private fun getTasksStreakAdapter() =
        GenericAdapter<Pair<String, String>, AuditTaskStreakItemBinding>({ cBind, item ->
            cBind.tvTitle.text = item.first
            cBind.tvStreak.text = item.second
        }, AuditTaskStreakItemBinding::class)

    private fun getTodayTasksAdapter() =
        GenericAdapter<TaskRecord, AuditDailyTaskItemBinding>({ cBind, item ->
            cBind.tvTitle.text = item.title
            cBind.tvDesc.text = item.desc
            // icon must be a drawable resource id.
            cBind.ivIcon.setImageResource(item.icon)
            cBind.checkButton.apply {
                // Set from the record on every bind, because rows are reused for other items. The
                // previous item's listener goes first, so this does not save that item.
                setOnCheckedChangeListener(null)
                isChecked = item.wasCompleted
                visibility = View.VISIBLE
                setOnCheckedChangeListener { _, isChecked ->
                    // 勾选状态经节流后保存并刷新
                    throttledInsert(isChecked to item)
                }
            }
        }, AuditDailyTaskItemBinding::class)

    /**
     * Does nothing while binding is null, so a call after the view is gone makes no store reads.
     */
    fun loadTaskData() = binding?.apply {
        val r = TaskRecordStore.refreshTodayRecords(requireContext())

        todayTasksAdapter.submitList(r)

        // first is the label text, second the integer given to the progress bar.
        val progress = TaskRecordStore.getProgress(r)
        tvProgress.text = progress.first
        progressBar.progress = progress.second

        val accumDays = TaskRecordStore.countDistinctCompletedDays(requireContext())
        tvAccumDays.text = "${accumDays}天"

        val startLabel = TaskRecordStore.getStartDateLabel(requireContext())
        if (startLabel != null) {
            tvTaskStartDate.text = startLabel
        } // 否则保持原有文本，不更新

        // Each pair fills one row: first goes to the title, second to the count text.
        val streaks = TaskRecordStore.countByTitle(requireContext())
        tasksStreakAdapter.submitList(streaks)
    }

    override fun init() {
        todayTasksAdapter = getTodayTasksAdapter()
        tasksStreakAdapter = getTasksStreakAdapter()
        binding?.run {
            rvStreak.itemAnimator = null
            rvStreak.adapter = tasksStreakAdapter

            rvUserTasks.run {
                adapter = todayTasksAdapter
                itemAnimator = null
            }

            btnAddTask.setOnClickListener {
                // Returning from this screen runs onResume, which reloads, so tasks changed there
                // show up.
                AuditTasksListActivity.start(requireContext())
            }
        }
    }

    override fun onResume() {
        super.onResume()
        loadTaskData()
    }

    override fun inflateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): AuditFragmentToolBinding {
        // Without a parent, the root's layout params from the XML are not applied.
        return AuditFragmentToolBinding.inflate(inflater)
    }
}
