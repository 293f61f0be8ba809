/*
 * Returns the helper's file list with includeDocuments set to true.
 */
package com.bytedance.android.libui.utils

class FetchDocumentsDeferred(
    private val helper: WeiXinCleanHelper
) {
    suspend operator fun invoke(): List<WeiXinDocument> {
        return helper.getWeiXinFiles(includeDocuments = true)
    }
}
