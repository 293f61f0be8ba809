package com.bytedance.android.libui.utils

import android.app.Activity
import android.net.Uri
import com.bytedance.android.R

/**
 * Gives the agreement page URLs: the configured address with the app key as a query parameter.
 */
object AgreementUrlHelper {
    /** Receives the URL; a fun interface so Java block lambdas fit. */
    fun interface UrlCallback {
        fun onUrl(url: String)
    }

    fun loadUserAgreementUrl(activity: Activity, callback: UrlCallback) =
        load(activity, R.string.user_agreement_url, callback)

    fun loadPrivacyPolicyUrl(activity: Activity, callback: UrlCallback) =
        load(activity, R.string.privacy_policy_url, callback)

    private fun load(activity: Activity, urlRes: Int, callback: UrlCallback) {
        val url = Uri.parse(activity.getString(urlRes)).buildUpon()
            .appendQueryParameter("appKey", AppKeyHolder.appKey).build().toString()
        callback.onUrl(url)
    }
}
