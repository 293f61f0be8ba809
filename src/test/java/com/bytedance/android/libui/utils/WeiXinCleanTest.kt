/*
 * Robolectric tests for the fetch and delete tasks of WeiXinCleanHelper. Before each test, setUp
 * registers FakeMediaStore, a ContentProvider whose files table is an in-memory SQLite database,
 * under MediaStore.AUTHORITY, so media queries and deletes reach that table. It then builds the
 * helper on a fresh activity. Fetchers and tasks are invoked with () inside runBlocking. Fetch
 * results are compared as sorted file names; delete tasks report through a completion callback and
 * a toast.
 */
package com.bytedance.android.libui.utils

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.provider.MediaStore
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** MediaStore stand-in: the files table in an in-memory SQLite database. */
class FakeMediaStore : ContentProvider() {
    /**
     * The table holds eight rows: five under the two MicroMsg folders and three elsewhere, which
     * no fetcher should return. media_type uses MediaStore's file codes: 0 none, 1 image, 2 audio,
     * 3 video.
     */
    private val db = SQLiteDatabase.create(null).apply {
        execSQL("CREATE TABLE files (_data TEXT, media_type INTEGER)")
        val wx = "/sdcard/tencent/MicroMsg/"
        val data = "/sdcard/Android/data/com.tencent.mm/MicroMsg/Download/"
        listOf("${wx}a.jpg" to 1, "${wx}b.mp4" to 3, "${wx}c.amr" to 2, "${data}d.pdf" to 0, "${data}e.apk" to 0,
            "/sdcard/DCIM/f.jpg" to 1, "/sdcard/Music/g.mp3" to 2, "/sdcard/Download/h.pdf" to 0)
            .forEach { (path, type) -> execSQL("INSERT INTO files VALUES (?, ?)", arrayOf<Any>(path, type)) }
    }

    override fun onCreate() = true
    /**
     * The uri is ignored: every query and delete goes to the one files table, with the projection,
     * selection, arguments and order passed straight through.
     */
    override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) =
        db.query("files", p, s, a, null, null, o)
    /**
     * Returns the number of rows deleted, so a path with no row gives 0.
     */
    override fun delete(uri: Uri, s: String?, a: Array<String>?) = db.delete("files", s, a)
    /**
     * Inserts and updates store nothing here.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    override fun getType(uri: Uri): String? = null
}

@RunWith(RobolectricTestRunner::class)
class WeiXinCleanTest {
    private lateinit var helper: WeiXinCleanHelper

    @Before
    fun setUp() {
        Robolectric.setupContentProvider(FakeMediaStore::class.java, MediaStore.AUTHORITY)
        helper = WeiXinCleanHelper(Robolectric.buildActivity(Activity::class.java).setup().get())
    }

    private fun names(paths: List<String>) = paths.map { it.substringAfterLast('/') }.sorted()

    @Test
    fun fetchersReturnTheirKindFromWeiXin() = runBlocking {
        // Each fetcher is expected to return only rows under the MicroMsg folders, so f.jpg, g.mp3
        // and h.pdf never appear.
        assertEquals(listOf("a.jpg"), names(FetchImagesDeferred(helper)().map { it.path }))
        assertEquals(listOf("b.mp4"), names(FetchVideosDeferred(helper)().map { it.path }))
        assertEquals(listOf("a.jpg", "b.mp4"), names(FetchAudioVideosDeferred(helper)().map { it.path }))
        assertEquals(listOf("a.jpg"), names(FetchAudioImagesDeferred(helper)().map { it.path }))
        assertEquals(listOf("c.amr"), names(FetchAudioFilesDeferred(helper)().map { it.path }))
        // The files fetch takes both media_type 0 rows, while the documents fetch keeps d.pdf and
        // leaves out e.apk.
        assertEquals(listOf("d.pdf", "e.apk"), names(FetchFilesDeferred(helper)().map { it.path }))
        assertEquals(listOf("d.pdf"), names(FetchDocumentsDeferred(helper)().map { it.path }))
    }

    @Test
    fun deleteTasksDeleteToastAndComplete() = runBlocking {
        var done = 0
        val files = FetchFilesDeferred(helper)()
        // files[1] is used as the apk and files[0] as the document, the order the rows were
        // inserted in.
        DeleteApkFilesTask(listOf(ApkFile(files[1].path)), helper) { done++ }()
        DeleteDocumentsTask(listOf(files[0]), helper) { done++ }()
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast())
        assertEquals(2, done)
        // Both callbacks ran, and both rows are gone from the table.
        assertEquals(emptyList<String>(), names(FetchFilesDeferred(helper)().map { it.path }))

        // Paths that are gone by now delete no row: that is no success.
        DeleteApkFilesTask(listOf(ApkFile(files[1].path)), helper) { done++ }()
        assertEquals("删除失败", ShadowToast.getTextOfLatestToast())
        DeleteDocumentsTask(listOf(files[0]), helper) { done++ }()
        assertEquals("删除失败", ShadowToast.getTextOfLatestToast())
        // The callback also runs when a delete fails, so two more calls make 4.
        assertEquals(4, done)
    }

    @Test
    fun emptyListDoesNothing() = runBlocking {
        var done = 0
        DeleteDocumentsTask(emptyList(), helper) { done++ }()
        assertEquals(0, done)
        // An empty list neither calls back nor shows a toast.
        assertNull(ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun generalDeleteTellsWhetherARowWentAway() = runBlocking {
        val resolver = helper.activity.contentResolver
        val uri = MediaStore.Files.getContentUri("external")
        // Returns true when a row matched the path; the second call finds no row left and returns
        // false.
        assertTrue(GeneralDeleteTask("/sdcard/DCIM/f.jpg", resolver, uri)())
        assertFalse(GeneralDeleteTask("/sdcard/DCIM/f.jpg", resolver, uri)())
    }
}
