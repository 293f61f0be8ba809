/*
 * Sets up the application: routing starts as soon as the base context is attached, and onCreate
 * then stores a static context, sets the app key, starts the connect library for the AD service,
 * turns off SP units in screen auto-sizing and writes a stored policy flag.
 */
package com.bytedance.android.app

import android.annotation.SuppressLint
import android.content.Context
import androidx.multidex.MultiDexApplication
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.SPUtils
import com.bytedance.android.libui.utils.AppKeyHolder
import com.tracking.connect.ConnectApplication
import com.tracking.connect.enums.ServeEnum
import me.jessyan.autosize.AutoSizeConfig

class App : MultiDexApplication() {
    companion object {
        @SuppressLint("StaticFieldLeak")
        lateinit var sContext: Context
    }

    private fun initArouter() {
        ARouter.init(this)
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Routing is set up here, before onCreate, so it is ready before anything else runs.
        initArouter()
    }

    override fun onCreate() {
        super.onCreate()
        sContext = this
        AppKeyHolder.appKey = "YOUR_APP_ID"
        ConnectApplication.starter(this).setApp(ServeEnum.AD, "YOUR_APP_ID")
        AutoSizeConfig.getInstance().unitsManager.setSupportSP(false)
        // Runs on every launch, so any earlier stored agreement is reset to false.
        SPUtils.getInstance().put("sp_is_agree_policy", false)
    }
}
