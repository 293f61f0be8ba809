/*
 * Shows per-app network traffic from AppTrafficUtils as a list, each row with a formatted byte
 * count and a bar giving that app's share of the total. init creates the utility, installs the
 * adapter and starts fetchAppTraffic. That method shows the loading view, runs the query in a
 * coroutine bound to the activity lifecycle, and then fills the list or shows the empty view.
 * trafficUtils and trafficAdapter must be assigned before the fetch, as the coroutine reads both.
 */
package com.bytedance.android.activity

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.bytedance.android.databinding.AuditActivityTrafficListBinding
import com.bytedance.android.databinding.AuditAppTrafficItemBinding
import com.bytedance.android.libui.ui.activity.BaseActivity
import com.bytedance.android.libui.utils.AppTrafficInfo
import com.bytedance.android.libui.utils.AppTrafficUtils
import com.bytedance.android.libui.utils.AuditDateRanges
import com.bytedance.android.libui.utils.GenericAdapter
import com.gyf.immersionbar.ImmersionBar
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

class AuditTrafficListActivity : BaseActivity<AuditActivityTrafficListBinding>() {

    override fun init() {
        ImmersionBar.with(this)
            .init()

        binding.backImg.setOnClickListener { finish() }
        trafficUtils = AppTrafficUtils(this)

        trafficAdapter = getTrafficAdapter()
        binding.recyclerview.apply {
            adapter = trafficAdapter
        }
        fetchAppTraffic()
    }

    override fun getVB(): AuditActivityTrafficListBinding {
        return AuditActivityTrafficListBinding.inflate(layoutInflater)
    }

    private lateinit var trafficUtils: AppTrafficUtils


    private fun fetchAppTraffic() {
        binding.loadingLayout.visibility = View.VISIBLE
        // The coroutine is cancelled with lifecycleScope when the activity is destroyed, so the
        // views below are not touched after that.
        lifecycleScope.launch {
            val result = trafficUtils.queryAppTraffic()
            trafficAdapter.submitList(result)
            binding.loadingLayout.visibility = View.GONE
            binding.emptyLayout.isVisible = result.isEmpty()
            binding.recyclerview.isVisible = result.isNotEmpty()
        }
    }

    private lateinit var trafficAdapter: GenericAdapter<AppTrafficInfo, AuditAppTrafficItemBinding>

    private fun getTrafficAdapter(): GenericAdapter<AppTrafficInfo, AuditAppTrafficItemBinding> {
        return GenericAdapter(
            { cBind: AuditAppTrafficItemBinding, item: AppTrafficInfo ->
                cBind.appName.text = item.appName
                cBind.appLogo.setImageDrawable(item.appIcon)
                cBind.appUsage.text = AuditDateRanges.formatBytes(item.trafficBytes, true)
                // The total is summed over the adapter's whole current list on every bind, so each
                // row costs a pass over all items. With two apps at 300 and 100 bytes, the total
                // is 400 and the first row gets 300 / 400 * 100 = 75. A zero total yields 0.0,
                // because the double division would give NaN and roundToInt throws on NaN.
                val totalBytes = trafficAdapter.currentList.map { it.trafficBytes }.sum()
                // share of this app in the total traffic, in percent
                val percentage = if (totalBytes > 0) item.trafficBytes.toDouble() / totalBytes * 100 else 0.0

                // The share is rounded to the nearest whole percent, so 74.6 becomes 75.
                cBind.progressBar.progress = percentage.roundToInt()
            },
            AuditAppTrafficItemBinding::class
        )
    }

    companion object {

        fun start(context: Context) {
            context.startActivity(Intent(context, AuditTrafficListActivity::class.java))
        }
    }
}
