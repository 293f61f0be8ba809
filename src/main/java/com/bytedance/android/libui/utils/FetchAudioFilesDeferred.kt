/*
 * Suspending wrapper that returns the helper's audio file list unchanged.
 */
package com.bytedance.android.libui.utils

/**
 * 用于在协程中异步获取音频文件
 */
class FetchAudioFilesDeferred(
    private val helper: WeiXinCleanHelper
) {
    suspend operator fun invoke(): List<AudioItem> {
        return helper.getAudioFiles()
    }
}
