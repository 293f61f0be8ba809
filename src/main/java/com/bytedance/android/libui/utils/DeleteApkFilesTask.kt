/*
 * Deletes a batch of APK entries from the media store by path and collects one success flag per
 * entry. It then posts a single success or failure toast to the UI thread and calls the completion
 * callback.
 */
package com.bytedance.android.libui.utils

import android.os.Build
import android.provider.MediaStore
import android.widget.Toast

class DeleteApkFilesTask(
    private val apkFiles: List<ApkFile>,
    private val helper: WeiXinCleanHelper,
    private val onComplete: () -> Unit
) {
    suspend operator fun invoke() {
        // An empty list returns at once, so onComplete is not called.
        if (apkFiles.isEmpty()) return

        val contentResolver = helper.activity.contentResolver
        val results = mutableListOf<Boolean>()

        // 根据Android版本选择合适的媒体URI
        val contentUri = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ->
                MediaStore.Files.getContentUri(MediaStore.VOLUME_EXTERNAL)
            else ->
                MediaStore.Files.getContentUri("external")
        }

        // 执行删除操作
        for (apk in apkFiles) {
            // A path counts as deleted only when at least one row matches its DATA column.
            val result = contentResolver.delete(
                contentUri,
                "${MediaStore.Files.FileColumns.DATA} = ?",
                arrayOf(apk.path)
            ) > 0

            results.add(result)
        }

        helper.activity.runOnUiThread {
            if (results.all { it }) showDeleteSuccessToast(helper) else showDeleteFailedToast(helper)
        }
        // This runs on the calling coroutine's thread right away, so it can finish before the
        // toast posted above appears.
        onComplete()

    }


    /**
     * 显示删除完成提示
     * @param helper WeiXinCleanHelper实例
     */
    private fun showDeleteSuccessToast(helper: WeiXinCleanHelper) {
        Toast.makeText(helper.activity, "删除成功", Toast.LENGTH_LONG).show()
    }

    /** Shown when some path deleted no row. */
    private fun showDeleteFailedToast(helper: WeiXinCleanHelper) {
        Toast.makeText(helper.activity, "删除失败", Toast.LENGTH_LONG).show()
    }

}
