/*
 * Deletes rows under the given URI whose _data column equals the path, returning true when at
 * least one row is removed.
 */
package com.bytedance.android.libui.utils

import android.content.ContentResolver
import android.net.Uri

class GeneralDeleteTask(
    private val path: String,
    private val contentResolver: ContentResolver,
    private val contentUri: Uri
) {
    suspend operator fun invoke(): Boolean {
        val whereClause = "_data = ?"
        val whereArgs = arrayOf(path)

        return contentResolver.delete(contentUri, whereClause, whereArgs) > 0
    }
}
