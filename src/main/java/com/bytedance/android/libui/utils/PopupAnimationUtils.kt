package com.bytedance.android.libui.utils

import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation

/**
 * Show and dismiss animations of the centered popups: a fade with a slight scale about the centre.
 */
object PopupAnimationUtils {
    @JvmStatic
    fun createShowAnimation(): Animation = fadeScale(0f, 1f, 0.8f, 1f)

    @JvmStatic
    fun createDismissAnimation(): Animation = fadeScale(1f, 0f, 1f, 0.8f)

    private fun fadeScale(fromAlpha: Float, toAlpha: Float, fromScale: Float, toScale: Float) =
        AnimationSet(true).apply {
            addAnimation(AlphaAnimation(fromAlpha, toAlpha))
            addAnimation(
                ScaleAnimation(
                    fromScale, toScale, fromScale, toScale,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
                )
            )
            duration = 200
        }
}
