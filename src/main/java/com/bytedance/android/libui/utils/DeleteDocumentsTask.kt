/*
 * Deletes document entries from the media store by path and reports the outcome. Unlike the APK
 * task, the completion callback runs inside the UI-thread block, after the toast, on either
 * branch.
 */
package com.bytedance.android.libui.utils

import android.os.Build
import android.provider.MediaStore
import android.widget.Toast

class DeleteDocumentsTask(
    private val documents: List<WeiXinDocument>,
    private val helper: WeiXinCleanHelper,
    private val onComplete: () -> Unit
) {
    suspend operator fun invoke() {
        // Empty input returns early without calling onComplete.
        if (documents.isEmpty()) return

        val contentResolver = helper.activity.contentResolver
        val deletionResults = mutableListOf<Boolean>()

        // 根据Android版本选择合适的媒体URI
        val contentUri = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ->
                MediaStore.Files.getContentUri(MediaStore.VOLUME_EXTERNAL)
            else ->
                MediaStore.Files.getContentUri("external")
        }

        // 执行删除操作
        for (document in documents) {
            // A true result needs at least one matched row. With three documents where one matches
            // none, the failure toast shows.
            val result = contentResolver.delete(
                contentUri,
                "${MediaStore.Files.FileColumns.DATA} = ?",
                arrayOf(document.path)
            ) > 0

            deletionResults.add(result)
        }

        helper.activity.runOnUiThread {
            if (deletionResults.all { it }) {
                // The toast and the callback both run on the UI thread here.
                showDeleteSuccessAndRun(helper, onComplete)
            } else {
                Toast.makeText(helper.activity, "删除失败", Toast.LENGTH_LONG).show()
                onComplete()
            }
        }
    }

    private fun showDeleteSuccessAndRun(helper: WeiXinCleanHelper, onComplete: () -> Unit) {
        Toast.makeText(helper.activity, "删除成功", Toast.LENGTH_LONG).show()
        onComplete()
    }

}
