/*
 * Base for centered popups that close only from code: the constructor takes the layout from the
 * subclass, centers it, and turns off dismissal by outside taps or the back key. Showing and
 * hiding use shared animations.
 */
package com.bytedance.android.app.ui.base;

import android.app.Activity;
import android.view.Gravity;
import android.view.animation.Animation;

import com.bytedance.android.libui.utils.PopupAnimationUtils;

import razerdp.basepopup.BasePopupWindow;

public abstract class BasePopup extends BasePopupWindow {

    public Activity mActivity;

    protected abstract int getLayoutId();

    public BasePopup(Activity activity) {
        super(activity);
        mActivity = activity;
        // This call runs before subclass fields are assigned, so overrides of getLayoutId must not
        // read instance fields.
        setContentView(getLayoutId());
        setPopupGravity(Gravity.CENTER);
        setOutSideDismiss(false);
        setBackPressEnable(false);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return PopupAnimationUtils.createShowAnimation();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return PopupAnimationUtils.createDismissAnimation();
    }

    public void show() {
        showPopupWindow();
    }
}
