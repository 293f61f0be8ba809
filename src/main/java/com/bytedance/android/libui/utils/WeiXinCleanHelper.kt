package com.bytedance.android.libui.utils

import android.app.Activity
import android.provider.MediaStore
import android.provider.MediaStore.Files.FileColumns
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

data class MediaItem(val path: String)

data class AudioItem(val path: String)

data class WeiXinDocument(val path: String)

data class ApkFile(val path: String)

/**
 * Scans the MediaStore files table for files in WeChat's folders.
 */
class WeiXinCleanHelper(val activity: Activity) {
    companion object {
        // WeChat's folders on shared storage, old and app-specific.
        private val WEIXIN_DIRS = arrayOf("%/tencent/MicroMsg/%", "%/Android/data/com.tencent.mm/%")
        private val DOCUMENT_TYPES = listOf("doc", "docx", "xls", "xlsx", "ppt", "pptx", "pdf", "txt")
    }

    /**
     * Images; with includeVideos, videos only (isVideoOnly) or images and videos.
     */
    suspend fun getWeiXinMedia(includeVideos: Boolean = false, isVideoOnly: Boolean = true): List<MediaItem> {
        val types = when {
            !includeVideos -> listOf(FileColumns.MEDIA_TYPE_IMAGE)
            isVideoOnly -> listOf(FileColumns.MEDIA_TYPE_VIDEO)
            else -> listOf(FileColumns.MEDIA_TYPE_IMAGE, FileColumns.MEDIA_TYPE_VIDEO)
        }
        val where = "${FileColumns.MEDIA_TYPE} IN (${types.joinToString { "?" }})"
        return queryPaths(where, types.map { it.toString() }).map { MediaItem(it) }
    }

    suspend fun getAudioFiles(): List<AudioItem> =
        queryPaths("${FileColumns.MEDIA_TYPE} = ?", listOf(FileColumns.MEDIA_TYPE_AUDIO.toString()))
            .map { AudioItem(it) }

    /**
     * Files that are no media; with includeDocuments, only documents (by extension).
     */
    suspend fun getWeiXinFiles(includeDocuments: Boolean = false): List<WeiXinDocument> {
        var where = "${FileColumns.MEDIA_TYPE} = ?"
        val args = mutableListOf(FileColumns.MEDIA_TYPE_NONE.toString())
        if (includeDocuments) {
            where += " AND (${DOCUMENT_TYPES.joinToString(" OR ") { "${FileColumns.DATA} LIKE ?" }})"
            args += DOCUMENT_TYPES.map { "%.$it" }
        }
        return queryPaths(where, args).map { WeiXinDocument(it) }
    }

    private suspend fun queryPaths(where: String, args: List<String>): List<String> = withContext(Dispatchers.IO) {
        val selection = "(${FileColumns.DATA} LIKE ? OR ${FileColumns.DATA} LIKE ?) AND $where"
        activity.contentResolver.query(
            MediaStore.Files.getContentUri("external"), arrayOf(FileColumns.DATA),
            selection, WEIXIN_DIRS + args, null
        )?.use { cursor ->
            buildList { while (cursor.moveToNext()) add(cursor.getString(0)) }
        } ?: emptyList()
    }
}
