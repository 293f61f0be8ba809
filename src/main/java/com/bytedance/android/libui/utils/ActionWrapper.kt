/*
 * Callable that runs the wrapped action each time it is invoked.
 */
package com.bytedance.android.libui.utils

// 包装一个动作的函数对象
class ActionWrapper(private val action: () -> Unit) : () -> Unit {
    override fun invoke() {
        action()
    }
}
