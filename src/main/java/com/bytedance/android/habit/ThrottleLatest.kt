/*
 * Wraps a function so that it runs at once on a call, and calls arriving while the previous run or
 * the delay after it is still active are dropped, not queued.
 */
package com.bytedance.android.habit

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

fun <T> throttleLatest(
    delayMs: Long = 300,
    coroutineScope: CoroutineScope,
    destinationFunction: (T) -> Unit
): (T) -> Unit {
    // 声明一个可空的变量 throttleJob，初始值为 null，用来保存「上一个还没完成的协程任务」
    var throttleJob: Job? = null
    // 返回一个函数，这个函数接收一个参数 param: T，参数名就是 param
    return { param: T ->
        if (throttleJob?.isCompleted != false) {
            // 上一个任务已经完成 → 允许启动新任务
            // 启动一个新的协程，赋值给 throttleJob
            throttleJob = coroutineScope.launch {
                destinationFunction(param)
                // The delay keeps the job active for delayMs after destinationFunction returns.
                // Any call made during that window sees an active job and is ignored.
                delay(delayMs)
            }
        }
    }
}
