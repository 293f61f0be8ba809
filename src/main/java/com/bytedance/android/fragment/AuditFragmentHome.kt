/*
 * Shows this month's mobile data total and the three apps that used the most traffic, once the
 * device has a SIM, phone-state permission and usage-access permission. Taps on the obtain buttons
 * run checkSelfPermission, which checks each requirement in turn and either explains, opens
 * settings, requests the runtime permission, or loads data. Loading goes through
 * updateTrafficUsageIfPermitted, which is also run on every resume and after a granted request, so
 * coming back from the settings screen refreshes the view. permissionsFrequency and a stored
 * preference together limit how often the system permission prompt is shown.
 */
package com.bytedance.android.fragment

import android.Manifest
import android.app.AppOpsManager
import android.app.usage.NetworkStatsManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.bytedance.android.activity.AuditAppUsageListActivity
import com.bytedance.android.activity.AuditTrafficListActivity
import com.bytedance.android.databinding.AuditAppTrafficItemBinding
import com.bytedance.android.databinding.AuditFragmentHomeBinding
import com.bytedance.android.habit.EmotionRecordStore
import com.bytedance.android.libui.widget.dialog.AppOpsPermissionDialog
import com.bytedance.android.libui.widget.dialog.DescriptionDialog
import com.bytedance.android.libui.ui.fragment.AppBaseFragment
import com.bytedance.android.libui.utils.AppTrafficInfo
import com.bytedance.android.libui.utils.AppTrafficUtils
import com.bytedance.android.libui.utils.AuditDateRanges
import com.bytedance.android.libui.utils.GenericAdapter
import com.bytedance.android.libui.utils.PermissionPrefs
import kotlinx.coroutines.launch
import java.util.Calendar
import kotlin.math.roundToInt

@Route(path = "/liuliang/fragment/connectfragment")
class AuditFragmentHome : AppBaseFragment<AuditFragmentHomeBinding>() {
    /**
     * Kept so that a second tap while the usage-access dialog is open does not stack another one.
     */
    private var appOpsPermissionDialog: AppOpsPermissionDialog? = null
    /**
     * Counts permission-request results in this fragment instance, granted or not; it is persisted
     * only once it or the stored count reaches 2.
     */
    private var permissionsFrequency = 0
    private lateinit var descriptionDialog: DescriptionDialog
    private lateinit var permissionLauncher: ActivityResultLauncher<String>
    private lateinit var trafficUtils: AppTrafficUtils
    private lateinit var trafficAdapter: GenericAdapter<AppTrafficInfo, AuditAppTrafficItemBinding>

    override fun init() {
        trafficUtils = AppTrafficUtils(requireContext())
        trafficAdapter = getTrafficAdapter()
        descriptionDialog = DescriptionDialog(requireContext(), "电话权限使用说明", "开启电话读取权限，获取手机流量使用信息")
        setUpPermissionLauncher()

        val b = binding ?: return
        b.recyclerview.adapter = trafficAdapter
        b.btnObtain.setOnClickListener {
            checkSelfPermission()
        }

        b.btnObtain2.setOnClickListener { b.btnObtain.callOnClick() }
        b.goAppUsage.setOnClickListener {
            // Opening the app usage list needs only usage access, unlike the traffic list below,
            // which needs all three requirements.
            if (!hasReadNetworkStatsPermission()) {
                if (appOpsPermissionDialog?.isShowing == true) return@setOnClickListener
                appOpsPermissionDialog = AppOpsPermissionDialog(requireContext()) { startSettings() }
                appOpsPermissionDialog?.show()
                return@setOnClickListener
            }
            AuditAppUsageListActivity.start(requireContext())
        }

        b.goTrafficList.setOnClickListener {
            if (!hasRequiredPerms()) {
                Toast.makeText(requireContext(), "请先授予必要的权限", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            AuditTrafficListActivity.start(requireContext())
        }
    }

    override fun onResume() {
        super.onResume()
        updateTrafficUsageIfPermitted()
    }

    override fun inflateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): AuditFragmentHomeBinding {
        return AuditFragmentHomeBinding.inflate(inflater)
    }

    private fun setUpPermissionLauncher() {
        // The callback dismisses the explanation dialog whatever the result, because
        // checkSelfPermission shows it alongside the system prompt.
        permissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted ->
            permissionsFrequency++
            if (isGranted) {
                updateTrafficUsageIfPermitted()
            }
            descriptionDialog.dismiss()
        }
    }

    private fun updateTrafficUsageIfPermitted() {
        val b = binding ?: return
        // When the requirements are met the obtain buttons are hidden; otherwise they are shown
        // again, so revoking a permission in settings brings them back on the next resume.
        if (hasRequiredPerms()) {
            b.btnObtain.isVisible = false
            b.btnObtain2.isVisible = false
            lifecycleScope.launch {
                handleTrafficData(b)
                // Starts its own coroutine for the app list, so the monthly total above is shown
                // without waiting for the per-app query.
                fetchTrafficData()
            }
        } else {
            b.btnObtain.isVisible = true
            b.btnObtain2.isVisible = true
        }
    }

    private fun handleTrafficData(b: AuditFragmentHomeBinding) {
        // getMobileTraffic returns -1 when the query fails, and that value is passed to the
        // formatter unchanged.
        b.tvMonthUsed.text = formatTraffic(getMobileTraffic(getMonthStart()))
        b.tvCurDate.isVisible = true
        b.tvCurDate.text = EmotionRecordStore.formatToday()
    }

    private fun checkSelfPermission() {
        // Checks run in a fixed order: SIM first, then usage access, then phone state; each
        // failing step returns, so only one prompt appears per tap.
        if (!hasSimCard(requireContext())) {
            Toast.makeText(requireContext(), "无法提供流量信息，请插入SIM卡", Toast.LENGTH_LONG).show()
            return
        }

        if (!hasReadNetworkStatsPermission()) {
            if (appOpsPermissionDialog?.isShowing == true) return
            // Show a dialog directing users to manually allow the permission
            appOpsPermissionDialog = AppOpsPermissionDialog(requireContext()) { startSettings() }
            appOpsPermissionDialog?.show()
            return
        }

        if (!hasReadPhoneStatePermission()) {
            val storedFrequency =
                PermissionPrefs.getInt(requireContext(), "connect_permission_frequency")
            // Example: after two results in this session, permissionsFrequency is 2, so the third
            // tap writes 2 to the preference and only shows a toast; later sessions then skip the
            // prompt because the stored value is already 2.
            if (storedFrequency >= 2 || permissionsFrequency >= 2) {
                PermissionPrefs.putInt(
                    requireContext(),
                    "connect_permission_frequency",
                    maxOf(storedFrequency, permissionsFrequency),
                )
                Toast.makeText(requireContext(), "请手动授予电话权限", Toast.LENGTH_LONG).show()
            } else {
                permissionLauncher.launch(Manifest.permission.READ_PHONE_STATE)
                //添加一层ui提示用户
                descriptionDialog.show()
            }
            return
        }

        updateTrafficUsageIfPermitted()
    }

    private fun startSettings() {
        // The package URI targets this app's entry where the settings screen supports it; if no
        // activity can handle the intent, a toast asks the user to open settings themselves.
        val intent = Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS)
        val uri = Uri.fromParts("package", requireContext().packageName, null)
        intent.data = uri
        if (intent.resolveActivity(requireContext().packageManager) != null) {
            startActivity(intent)
        } else {
            Toast.makeText(requireContext(), "请打开设置，授予流量查看权限", Toast.LENGTH_LONG).show()
        }
    }

    @RequiresApi(Build.VERSION_CODES.M)
    private fun hasReadNetworkStatsPermission(): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // 如果系统版本低于 API 23，则不需要动态获取权限
            return true
        }

        val appOpsManager =
            requireContext().getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        // From Android Q the checkOpNoThrow form is deprecated, so unsafeCheckOpNoThrow is used
        // there with the same arguments.
        val mode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            appOpsManager.unsafeCheckOpNoThrow(
                AppOpsManager.OPSTR_GET_USAGE_STATS,
                android.os.Process.myUid(),
                requireContext().packageName,
            )
        } else {
            appOpsManager.checkOpNoThrow(
                AppOpsManager.OPSTR_GET_USAGE_STATS,
                android.os.Process.myUid(),
                requireContext().packageName,
            )
        }

        // Only MODE_ALLOWED counts; MODE_DEFAULT, MODE_IGNORED and MODE_ERRORED all return false.
        return mode == AppOpsManager.MODE_ALLOWED
    }

    private fun hasSimCard(context: Context): Boolean {
        val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        val simState = telephonyManager.simState
        // A SIM whose state is UNKNOWN is treated like an absent one, so the data checks fail
        // until the state is known.
        return simState != TelephonyManager.SIM_STATE_ABSENT && simState != TelephonyManager.SIM_STATE_UNKNOWN
    }

    private fun hasReadPhoneStatePermission(): Boolean {
        return (ContextCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.READ_PHONE_STATE,
        ) == PackageManager.PERMISSION_GRANTED)
    }

    /**
     * The SIM check runs first, and && stops there, so no permission is checked when no SIM is
     * present.
     */
    private fun hasRequiredPerms() =
        hasSimCard(requireContext()) && hasReadPhoneStatePermission() && hasReadNetworkStatsPermission()

    @RequiresApi(Build.VERSION_CODES.M)
    private fun getMonthStart(): Long {
        val calendar = Calendar.getInstance()
        // Sets the time to 00:00:00 today, then moves the day to the month's first day. Example:
        // at 15:20 on the 17th, the result is the 1st of that month at 00:00:00, local time.
        calendar.set(
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH),
            0,
            0,
            0,
        )
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMinimum(Calendar.DAY_OF_MONTH))
        return calendar.timeInMillis
    }

    private fun formatTraffic(bytes: Long): String {
        return AuditDateRanges.formatBytes(bytes, true)
    }

    @RequiresApi(Build.VERSION_CODES.M)
    private fun getMobileTraffic(startTime: Long, endTime: Long = System.currentTimeMillis()): Long {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val networkStatsManager =
                requireActivity().getSystemService(Context.NETWORK_STATS_SERVICE) as NetworkStatsManager
            try {
                val bucket =
                    networkStatsManager.querySummaryForDevice(
                        ConnectivityManager.TYPE_MOBILE,
                        null,
                        startTime,
                        endTime,
                    )
                // Passing null as the subscriber ID queries the device-wide mobile summary; sent
                // and received bytes are added for the total.
                return bucket.txBytes + bucket.rxBytes
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e("AuditFragmentHome", "getMobileTraffic failed: ${e.localizedMessage}")
                return -1L
            }
        }
        return -1L
    }

    private fun fetchTrafficData() {
        val b = binding ?: return
        // The loading view stays up until queryAppTraffic returns. Then the list or the empty view is
        // shown.
        b.loadingLayout.isVisible = true
        b.emptyLayout.isVisible = false

        lifecycleScope.launch {
            val data = trafficUtils.queryAppTraffic()

            // Only the first three entries go to the adapter, while the empty check below uses the
            // full result.
            trafficAdapter.submitList(data.take(3))
            b.loadingLayout.isVisible = false
            b.emptyLayout.isVisible = data.isEmpty()
            b.recyclerview.isVisible = data.isNotEmpty()
        }
    }

    private fun getTrafficAdapter() =
        GenericAdapter<AppTrafficInfo, AuditAppTrafficItemBinding>(
            render = { binding, item ->
                binding.appName.text = item.appName
                binding.appLogo.setImageDrawable(item.appIcon)
                binding.appUsage.text = AuditDateRanges.formatBytes(item.trafficBytes, true)
                val totalBytes = trafficAdapter.currentList.sumOf { it.trafficBytes }
                val percentage = if (totalBytes > 0) item.trafficBytes.toDouble() / totalBytes * 100 else 0.0
                binding.progressBar.progress = percentage.roundToInt()
            },
            AuditAppTrafficItemBinding::class,
        )
}
