/*
 * Returns the helper's media list with isVideoOnly set to false and the other options left at
 * their defaults.
 */
package com.bytedance.android.libui.utils

class FetchAudioImagesDeferred(
    private val helper: WeiXinCleanHelper
) {
    /**
     * 执行图片扫描任务
     * @return 图片列表
     */
    suspend operator fun invoke(): List<MediaItem> {
        return helper.getWeiXinMedia(isVideoOnly = false)
    }
}
