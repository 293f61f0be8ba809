package com.bytedance.android.example

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bytedance.android.app.MainActivity
import com.qinfandaoliuliang.wifl.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Starts the app as Android does, prints the texts on screen and writes a PNG of each screen:
 * the agreement popup, then each of the three tabs after Agree. Not a test.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartExample {
    private val dir = File("target/screens").apply { mkdirs() }

    @Test
    fun start() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
        screen("1-agreement", activity.window.decorView, popup)
        popup.findViewById<View>(R.id.tv_consent).performClick()
        listOf(R.id.tab_connect, R.id.tab_assistant, R.id.tab_tool).forEachIndexed { i, tab ->
            activity.findViewById<View>(tab).performClick()
            idle()
            screen("${i + 2}-tab", activity.window.decorView)
        }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Prints the shown texts of the views, then draws them (each at its place on screen) into a PNG. */
    private fun screen(name: String, vararg views: View) {
        println("== $name")
        views.forEach { printTexts(it) }
        val root = views[0]
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        for (view in views) {
            val at = IntArray(2).also { view.getLocationOnScreen(it) }
            canvas.save()
            canvas.translate(at[0].toFloat(), at[1].toFloat())
            view.draw(canvas)
            canvas.restore()
        }
        val file = File(dir, "$name.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("wrote ${file.absolutePath}")
    }

    private fun printTexts(view: View) {
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) println(view.text)
        if (view is ViewGroup) (0 until view.childCount).forEach { printTexts(view.getChildAt(it)) }
    }
}
