/*
 * Robolectric tests for AuditFragmentHome's traffic tab and its permission flow. TrafficShadows
 * stand for the traffic services, and TrafficTestPhone sets the SIM, usage access, phone
 * permission, installed apps and traffic. show adds a new fragment to the test's activity and
 * commits it at once, so the binding can be read right away. The first two tests wait with until
 * for the list of apps to fill. The third grants one permission at a time and checks which toast,
 * dialog or permission request each button click brings up.
 */
package com.bytedance.android.fragment

import android.Manifest
import android.app.Activity
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.bytedance.android.TrafficShadows
import com.bytedance.android.TrafficTestPhone
import com.bytedance.android.TrafficTestPhone.app
import com.bytedance.android.databinding.AuditAppTrafficItemBinding
import com.bytedance.android.habit.EmotionRecordStore
import com.bytedance.android.libui.utils.AuditDateRanges
import com.bytedance.android.libui.widget.dialog.AppOpsPermissionDialog
import com.bytedance.android.libui.widget.dialog.DescriptionDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [TrafficShadows.Manager::class, TrafficShadows.Stats::class])
class AuditFragmentHomeTest {
    /**
     * JUnit 4 builds a new test class instance for each test, so each test gets its own activity.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    private fun show() = AuditFragmentHome().also {
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, it).commitNow()
    }

    @Test
    fun permittedTabShowsMonthTotalDateAndTopThreeApps() {
        TrafficTestPhone.grantAll()
        listOf("a", "b", "c", "d").forEachIndexed { i, n -> TrafficTestPhone.install("pkg.$n", "App $n", 10100 + i) }
        TrafficTestPhone.traffic(
            Triple(10100, 100L, 0L), Triple(10101, 4000L, 1000L), Triple(10102, 2000L, 0L), Triple(10103, 300L, 200L),
        )

        // All permissions are granted, so the tab is expected to load traffic; the list keeps the
        // three largest of the four apps.
        val b = show().binding!!
        TrafficTestPhone.until { b.recyclerview.childCount == 3 }

        // The month total counts every installed app, including the one left out of the list: 100
        // + 5000 + 2000 + 500 = 7600.
        assertEquals(AuditDateRanges.formatBytes(7600L, true), b.tvMonthUsed.text.toString())
        assertEquals(EmotionRecordStore.formatToday(), b.tvCurDate.text.toString())
        // btnObtain is expected to be hidden once every permission is granted.
        assertEquals(View.GONE, b.btnObtain.visibility)
        val rows = (0 until 3).map { AuditAppTrafficItemBinding.bind(b.recyclerview.getChildAt(it)) }
        assertEquals(listOf("App b", "App c", "App d"), rows.map { it.appName.text.toString() })
        // shares of the three shown: 5000, 2000 and 500 of 7500
        assertEquals(listOf(67, 27, 7), rows.map { it.progressBar.progress })
    }

    @Test
    fun appsWithoutTrafficShowEmptyBars() {
        TrafficTestPhone.grantAll()
        TrafficTestPhone.install("pkg.idle", "Idle", 10100)
        TrafficTestPhone.traffic(Triple(10100, 0L, 0L))

        val b = show().binding!!
        TrafficTestPhone.until { b.recyclerview.childCount == 1 }
        assertEquals(0, AuditAppTrafficItemBinding.bind(b.recyclerview.getChildAt(0)).progressBar.progress)
    }

    @Test
    fun permissionsAreAskedInOrderUntilTheToastAfterTwoPrompts() {
        // With nothing granted, the first click is expected to stop at the SIM check and only show
        // a toast.
        TrafficTestPhone.grantAll(sim = false, usage = false, phone = false)
        val b = show().binding!!

        b.btnObtain.performClick()
        assertEquals("无法提供流量信息，请插入SIM卡", ShadowToast.getTextOfLatestToast())

        TrafficTestPhone.grantAll(sim = true, usage = false, phone = false)
        // This click goes through btnObtain2. With a SIM present, the next step should be the
        // usage-access dialog.
        b.btnObtain2.performClick()
        val opsDialog = ShadowDialog.getLatestDialog()
        assertTrue(opsDialog is AppOpsPermissionDialog && opsDialog.isShowing)
        // The dialog's button leads to usage access settings, which this phone cannot open.
        val button = ArrayList<View>()
        opsDialog.window!!.decorView.findViewsWithText(button, "去设置", View.FIND_VIEWS_WITH_TEXT)
        button.single().performClick()
        assertTrue(!opsDialog.isShowing)
        // The dialog is dismissed and a toast asks for the access to be granted in settings.
        assertEquals("请打开设置，授予流量查看权限", ShadowToast.getTextOfLatestToast())

        TrafficTestPhone.grantAll(sim = true, usage = true, phone = false)
        // In each of the two rounds, a click shows the DescriptionDialog and requests
        // READ_PHONE_STATE alone. The request is then answered through the activity's
        // started-for-result intent.
        repeat(2) {
            b.btnObtain.performClick()
            assertTrue(ShadowDialog.getLatestDialog().let { it is DescriptionDialog && it.isShowing })
            assertEquals(Manifest.permission.READ_PHONE_STATE, shadowOf(activity).lastRequestedPermission.requestedPermissions.single())
            // The system prompt is closed without a grant; the explanation closes with it.
            shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK, null)
            assertTrue(!ShadowDialog.getLatestDialog().isShowing)
        }
        // After two prompts that were closed without a grant, a third click is expected to toast
        // and start no further request.
        b.btnObtain.performClick()
        assertEquals("请手动授予电话权限", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(activity).nextStartedActivityForResult)
    }
}
