/*
 * Robolectric tests for the first start of the launcher MainActivity: the agreement popup, the
 * stored consent flag, the bottom tabs and the two agreement links, plus inflation of two
 * bindings. launch builds the activity, idles the main looper so the popup is shown, and returns
 * the activity with the content view of the application's latest PopupWindow. The tests then click
 * views inside that content. Where a click's effect is posted to the main looper, idle runs before
 * the result is checked.
 */
package com.bytedance.android.app

import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import com.blankj.utilcode.util.SPUtils
import com.bytedance.android.app.databinding.AeComQinfandaoliuliangWiflExtraActivityTextBinding
import com.bytedance.android.databinding.FragmentHomeMyAuditBinding
import com.bytedance.android.fragment.AuditFragmentHome
import com.bytedance.android.fragment.AuditFragmentTool
import com.bytedance.android.libui.ui.activity.LibWebViewActivity
import com.qinfandaoliuliang.wifl.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartTest {
    /**
     * Runs the tasks queued on the main looper, so posted UI work has taken effect before the next
     * assertion.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Starts the launcher; returns it and the agreement popup's content. */
    private fun launch(): Pair<MainActivity, View> {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        return activity to shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
    }

    @Test
    fun agreeStoresFlagAndShowsTabs() {
        val (activity, popup) = launch()
        // Before consent, the flag stored under sp_is_agree_policy reads false. The popup's
        // spannable text is expected to name the app through the app_other_name string.
        assertFalse(SPUtils.getInstance().getBoolean("sp_is_agree_policy"))
        val text = popup.findViewById<TextView>(R.id.spannable_text).text
        assertTrue(text.contains(activity.getString(R.string.app_other_name)))
        popup.findViewById<View>(R.id.tv_consent).performClick()
        idle()
        assertTrue(SPUtils.getInstance().getBoolean("sp_is_agree_policy"))
        // A lambda, so each call looks up the fragment now in R.id.container, which changes when a
        // tab is clicked.
        val shown = { activity.supportFragmentManager.findFragmentById(R.id.container) }
        assertTrue(shown() is AuditFragmentHome)
        activity.findViewById<View>(R.id.tab_tool).performClick()
        idle()
        assertTrue(shown() is AuditFragmentTool)
    }

    @Test
    fun linksOpenWebPages() {
        val (activity, popup) = launch()
        val links = listOf(
            Triple(R.id.user_private_uri, "用户协议", R.string.user_agreement_url),
            Triple(R.id.privacy_policy_uri, "隐私政策", R.string.privacy_policy_url)
        )
        for ((id, title, url) in links) {
            popup.findViewById<View>(id).performClick()
            // Each link click should start LibWebViewActivity; nextStartedActivity takes that
            // intent off the shadow's queue, so every loop pass sees only its own link.
            val intent = shadowOf(activity).nextStartedActivity
            assertEquals(LibWebViewActivity::class.java.name, intent.component?.className)
            // The captured intent is handed to a newly built LibWebViewActivity. The page is
            // expected to show the link's title and load the URL resource with ?appKey=YOUR_APP_ID
            // appended.
            val page = Robolectric.buildActivity(LibWebViewActivity::class.java, intent).setup().get()
            assertEquals(title, page.findViewById<TextView>(R.id.web_title).text.toString())
            assertEquals(
                activity.getString(url) + "?appKey=YOUR_APP_ID",
                shadowOf(page.findViewById<WebView>(R.id.web_view)).lastLoadedUrl
            )
        }
    }

    @Test
    fun unusedBindingsInflate() {
        val inflater = LayoutInflater.from(RuntimeEnvironment.getApplication())
        assertNotNull(AeComQinfandaoliuliangWiflExtraActivityTextBinding.inflate(inflater).tvText)
        // The tvOne text is expected to be 我的 straight after inflation, with no fragment code
        // running.
        assertEquals("我的", FragmentHomeMyAuditBinding.inflate(inflater).tvOne.text.toString())
    }
}
