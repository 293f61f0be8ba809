/*
 * Shows the user agreement and privacy dialog and wires its four clickable views. The constructor
 * lets BasePopup set the content view first, then init finds the views, colors the app name inside
 * the intro text and installs listeners. Agreeing stores a flag through SPUtils before notifying
 * the callback. Refusing finishes the activity and exits the process. The two link views obtain a
 * URL through AgreementUrlHelper and open it in LibWebViewActivity with a title.
 */
package com.bytedance.android.app.ui;

import android.app.Activity;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.bytedance.android.app.ui.base.BasePopup;
import com.bytedance.android.libui.ui.activity.LibWebViewActivity;
import com.bytedance.android.libui.utils.AgreementUrlHelper;
import com.qinfandaoliuliang.wifl.R;

/**
 * 隐私政策
 */
public class AgreementPopup extends BasePopup {

    // 接口
    private final AgreementCallback mICallBack;

    public AgreementPopup(Activity activity, AgreementCallback callBack) {
        super(activity);
        mICallBack = callBack;
        // init has to run after super, because findViewById only finds views once BasePopup has
        // set the content view from getLayoutId.
        init(activity);
    }

    private void init(Activity activity) {
        final TextView mTvSpannableText = findViewById(R.id.spannable_text);
        final TextView mTvRefused = findViewById(R.id.tv_refused);
        final TextView mTvConsent = findViewById(R.id.tv_consent);
        final TextView mTvUserAgreement = findViewById(R.id.user_private_uri);
        final TextView mTvPrivacyPolicy = findViewById(R.id.privacy_policy_uri);

        String text = activity.getString(R.string.user_agreement_and_privacy_policy_context, activity.getString(R.string.app_other_name));
        SpannableString ss = new SpannableString(text);
        // The span bounds come from finding the app name inside the formatted text. For a
        // four-character name found at index 6, start is 6 and end is 10. If the name were absent,
        // start would be -1 and setSpan would throw.
        int start = text.indexOf(activity.getString(R.string.app_other_name));
        int end = start + activity.getString(R.string.app_other_name).length();

        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#8b5cff"));
        // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the name outside the colored
        // range.
        ss.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvSpannableText.setText(ss);

        mTvUserAgreement.setOnClickListener(v -> onUserAgreementClick(activity, v));
        mTvPrivacyPolicy.setOnClickListener(v -> onPrivacyPolicyClick(activity, v));
        mTvConsent.setOnClickListener(v -> onAgreeClick(v));
        mTvRefused.setOnClickListener(v -> onRefuseClick(activity, v));
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.popup_user_and_privacy_agreement;
    }

    //-------------------------------------
    // 页面点击事件
    //-------------------------------------

    /**
     * 点击同意按钮
     *
     * @param v 点击的View
     */
    private void onAgreeClick(View v) {
        dismiss();
        // Save agreement status
        SPUtils.getInstance().put("sp_is_agree_policy", true);
        if (mICallBack != null) {
            mICallBack.onAgree();
        }
    }

    /**
     * 拒绝同意
     *
     * @param activity 宿主
     * @param v        拒绝按钮
     */
    private void onRefuseClick(Activity activity, View v) {
        dismiss();
        activity.finish();
        // After the activity is finished, System.exit ends the whole process, so nothing of the
        // app keeps running after a refusal.
        System.exit(0);
    }

    /**
     * 用户协议
     *
     * @param activity 宿主
     * @param v        用户协议链接
     */
    private void onUserAgreementClick(Activity activity, View v) {
        AgreementUrlHelper.INSTANCE.loadUserAgreementUrl(activity, (url) -> {
            loadUserAgreement(url);
        });
    }

    private void loadUserAgreement(String userAgreementUrl) {
        // mActivity is the same activity that was given to the constructor and stored by
        // BasePopup.
        LibWebViewActivity.start(mActivity, userAgreementUrl, "用户协议");
    }

    /**
     * 隐私政策
     *
     * @param activity 宿主
     * @param v        隐私政策链接
     */
    private void onPrivacyPolicyClick(Activity activity, View v) {
        AgreementUrlHelper.INSTANCE.loadPrivacyPolicyUrl(activity, (url) -> {
            loadPrivacyPolicy(url);
        });
    }

    private void loadPrivacyPolicy(String privacyPolicyUrl) {
        LibWebViewActivity.start(mActivity, privacyPolicyUrl, "隐私政策");
    }

    public interface AgreementCallback {
        void onAgree();
    }
}
