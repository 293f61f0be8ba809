/*
 * Returns the helper's file list using that method's default arguments.
 */
package com.bytedance.android.libui.utils

class FetchFilesDeferred(
    private val helper: WeiXinCleanHelper
) {
    /**
     * 执行文件扫描任务
     * @return 文件列表
     */
    suspend operator fun invoke(): List<WeiXinDocument> {
        return helper.getWeiXinFiles()
    }
}
