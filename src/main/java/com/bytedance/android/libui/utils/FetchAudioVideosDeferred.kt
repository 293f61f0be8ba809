/*
 * Returns the helper's media list, passing includeVideos true and isVideoOnly false explicitly.
 */
package com.bytedance.android.libui.utils

class FetchAudioVideosDeferred(
    private val helper: WeiXinCleanHelper
) {
    /**
     * 执行视频扫描任务
     * @return 视频列表
     */
    suspend operator fun invoke(): List<MediaItem> {
        return helper.getWeiXinMedia(includeVideos = true, isVideoOnly = false)
    }
}
