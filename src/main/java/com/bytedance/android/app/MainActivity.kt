package com.bytedance.android.app

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.SPUtils
import com.bytedance.android.app.ui.AgreementPopup
import com.qinfandaoliuliang.wifl.R

/**
 * Launcher: asks for the agreement until it is given, then hosts the three tab fragments.
 */
class MainActivity : AppCompatActivity() {
    // ARouter paths of the traffic, emotion diary and daily task tabs, in tab order.
    private val paths = arrayOf(
        "/liuliang/fragment/connectfragment",
        "/liuliang/fragment/assistantfragment",
        "/liuliang/fragment/toolfragment"
    )
    private lateinit var tabs: List<TextView>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        tabs = listOf(findViewById(R.id.tab_connect), findViewById(R.id.tab_assistant), findViewById(R.id.tab_tool))
        tabs.forEachIndexed { i, tab -> tab.setOnClickListener { showTab(i) } }
        // The popup waits until the window is attached before it shows.
        if (!SPUtils.getInstance().getBoolean("sp_is_agree_policy")) {
            AgreementPopup(this) { showTab(0) }.show()
        } else if (savedInstanceState == null) {
            showTab(0)
        }
    }

    private fun showTab(index: Int) {
        val fragment = ARouter.getInstance().build(paths[index]).navigation() as Fragment
        supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commit()
        tabs.forEachIndexed { i, tab -> tab.setTextColor(if (i == index) 0xFF8B5CFF.toInt() else 0xFF666666.toInt()) }
    }
}
