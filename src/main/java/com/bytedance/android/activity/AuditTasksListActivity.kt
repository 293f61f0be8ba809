/*
 * Lists today's tasks from TaskRecordStore and lets the user add or remove each one by tapping its
 * row. fetchTasks reads the records, rebuilds the selected-title set from those marked as added,
 * and submits them to the adapter. A tap toggles the title in that set and passes an
 * insert-or-remove pair to a throttled action. That action writes the change to the store and
 * calls fetchTasks again, while the tapped row is rebound at once. Taps on default records only
 * show a toast.
 */
package com.bytedance.android.activity

import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.bytedance.android.R
import com.bytedance.android.databinding.AuditActivityTaskListBinding
import com.bytedance.android.databinding.AuditDailyTaskItemBinding
import com.bytedance.android.habit.TaskRecordStore
import com.bytedance.android.habit.throttleLatest
import com.bytedance.android.libui.ui.activity.BaseActivity
import com.bytedance.android.libui.utils.GenericAdapterV2
import com.gyf.immersionbar.ImmersionBar

class AuditTasksListActivity : BaseActivity<AuditActivityTaskListBinding>() {

    /**
     * Built lazily on the first tap and tied to lifecycleScope. throttleLatest receives each
     * (isInsert, record) pair, and this block saves or deletes the record, then refetches so the
     * rows reflect the stored added state.
     */
    private val throttledInsertDelete by lazy {
        throttleLatest<Pair<Boolean, TaskRecordStore.Record>>(
            coroutineScope = lifecycleScope
        ) {
            val (isInsert, taskRecord) = it
            if (isInsert) {
                TaskRecordStore.saveTaskRecord(this@AuditTasksListActivity, taskRecord)
            } else {
                TaskRecordStore.removeTaskRecord(this@AuditTasksListActivity, taskRecord)
            }
            println("isInsert?: $isInsert")

            fetchTasks()
        }
    }

    override fun init() {
        ImmersionBar.with(this)
            .init()

        binding.backImg.setOnClickListener { finish() }

        tasksAdapter = getTasksAdapter()
        binding.recyclerview.apply {
            adapter = tasksAdapter
            // Without an item animator, the notifyItemChanged calls and list updates redraw rows
            // without change animations.
            itemAnimator = null
        }
        fetchTasks()
    }

    override fun getVB(): AuditActivityTaskListBinding {
        return AuditActivityTaskListBinding.inflate(layoutInflater)
    }

    private lateinit var tasksAdapter: GenericAdapterV2<TaskRecordStore.Record, AuditDailyTaskItemBinding>

    private fun fetchTasks() {
        val tasks = TaskRecordStore.getTodayTasks(this)
        // Recomputed on every fetch, so it replaces any toggles made in this set since the
        // previous fetch.
        selections = tasks.filter { it.wasAdded }.mapTo(mutableSetOf()) { it.title }
        tasksAdapter.submitList(tasks)
    }

    /**
     * Keyed by title, so records with equal titles share one entry. Each fetch fills it with the
     * titles already added today, so a click on an added row removes it.
     */
    private var selections = mutableSetOf<String>()

    private fun getTasksAdapter(): GenericAdapterV2<TaskRecordStore.Record, AuditDailyTaskItemBinding> {
        return GenericAdapterV2(
            { cBind: AuditDailyTaskItemBinding, item: TaskRecordStore.Record, i: Int ->
                cBind.checkButton.isVisible = false

                cBind.root.setBackgroundResource(
                    if (item.wasAdded) R.mipmap.audit_user_task_item_bg else R.mipmap.audit_task_item_bg
                )
                cBind.tvTitle.text = item.title
                cBind.ivIcon.setImageResource(item.icon)
                cBind.tvDesc.text = item.desc
                cBind.tvAlreadyAdded.isVisible = item.wasAdded
                cBind.root.setOnClickListener {
                    println("we clicked: $item")
                    // Default records never reach the store from here, whether they are added or
                    // not.
                    if (item.isDefault) {
                        Toast.makeText(this, "无法删除默认值", Toast.LENGTH_SHORT).show()
                        return@setOnClickListener
                    }
                    // The direction comes from selections, not item.wasAdded, so a second tap
                    // before the refetch flips it back. For example, the first tap on an unadded
                    // row inserts and the second one removes.
                    val isInsert = !selections.contains(item.title)
                    if (isInsert) {
                        selections.add(item.title)
                    } else {
                        selections.remove(item.title)
                    }

                    throttledInsertDelete.invoke(isInsert to item)

                    // i is the position GenericAdapterV2 passed at bind time; notifying it re-runs
                    // this binder for the row.
                    tasksAdapter.notifyItemChanged(i)
                }
            },
            AuditDailyTaskItemBinding::class
        )
    }

    companion object {

        fun start(context: Context) {
            context.startActivity(Intent(context, AuditTasksListActivity::class.java))
        }
    }
}
