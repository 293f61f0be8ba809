/*
 * Shows a list of apps with how many times each was opened, taken from BatteryUsageUseCases. init
 * builds the use-case object, starts the load on API 24 and above once the activity is started,
 * then installs the adapter and observes the usages data. Each emission hides the loading view and
 * switches between the list and the empty view. The use-case object and the adapter must both be
 * assigned before fetchUsageList runs, because its observer reads both.
 */
package com.bytedance.android.activity

import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.bytedance.android.databinding.AuditActivityAppUsageBinding
import com.bytedance.android.databinding.AuditAppUsageItemBinding
import com.bytedance.android.habit.BatteryUsageUseCases
import com.bytedance.android.libui.model.AppUsageInfo
import com.bytedance.android.libui.ui.activity.BaseActivity
import com.bytedance.android.libui.utils.GenericAdapter
import com.gyf.immersionbar.ImmersionBar

class AuditAppUsageListActivity : BaseActivity<AuditActivityAppUsageBinding>() {

    override fun init() {
        useCases = BatteryUsageUseCases(this)
        ImmersionBar.with(this)
            .init()

        binding.backImg.setOnClickListener { finish() }

        // launchWhenStarted suspends this block until the lifecycle reaches STARTED, so the load
        // does not begin while the activity is only created. Below API 24 this activity starts no
        // load at all.
        lifecycleScope.launchWhenStarted {
            when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.N -> {
                    useCases.loadAppUsages()
                }
            }
        }

        // The adapter must exist before fetchUsageList, since the observer calls submitList on
        // this lateinit field and would throw if it were unassigned.
        usageAdapter = getUsageAdapter()
        binding.recyclerview.apply {
            adapter = usageAdapter
        }
        fetchUsageList()
    }

    override fun getVB(): AuditActivityAppUsageBinding {
        return AuditActivityAppUsageBinding.inflate(layoutInflater)
    }

    private lateinit var useCases: BatteryUsageUseCases

    /**
     * The observer is bound to this activity's lifecycle. The same branch runs for the first and
     * later emissions, so an empty list always shows the empty layout and hides the recyclerview.
     */
    private fun fetchUsageList() = useCases.usages.observe(this) {
            binding.loadingLayout.visibility = View.GONE
            usageAdapter.submitList(it)
            binding.emptyLayout.isVisible = it.isEmpty()
            binding.recyclerview.isVisible = it.isNotEmpty()
        }

    private lateinit var usageAdapter: GenericAdapter<AppUsageInfo, AuditAppUsageItemBinding>

    private fun getUsageAdapter(): GenericAdapter<AppUsageInfo, AuditAppUsageItemBinding> {
        return GenericAdapter(
            { cBind: AuditAppUsageItemBinding, item: AppUsageInfo ->
                cBind.appLogo.setImageDrawable(item.appIcon)
                cBind.tvAppName.text = item.appName
                // The open count is shown followed by a fixed suffix.
                cBind.tvCount.text = "${item.totalOpenCount}次"
            },
            AuditAppUsageItemBinding::class
        )
    }

    companion object {

        fun start(context: Context) {
            context.startActivity(Intent(context, AuditAppUsageListActivity::class.java))
        }
    }
}
