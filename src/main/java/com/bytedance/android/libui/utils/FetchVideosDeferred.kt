/*
 * Returns the helper's media list with only includeVideos set to true.
 */
package com.bytedance.android.libui.utils

class FetchVideosDeferred(
    private val helper: WeiXinCleanHelper
) {
    /**
     * 执行视频扫描任务
     * @return 视频列表
     */
    suspend operator fun invoke(): List<MediaItem> {
        return helper.getWeiXinMedia(includeVideos = true)
    }
}
