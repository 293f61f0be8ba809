/*
 * Returns the helper's media list using all of that method's default arguments.
 */
package com.bytedance.android.libui.utils

class FetchImagesDeferred(
    private val helper: WeiXinCleanHelper
) {
    /**
     * 执行图片扫描任务
     * @return 图片列表
     */
    suspend operator fun invoke(): List<MediaItem> {
        return helper.getWeiXinMedia()
    }
}
