/*
 * Builds a launcher intent for MainActivity, drives the activity to a visible state and drains the
 * main looper so posted startup work has run. It then reads the decor view twice: once through
 * printTexts, a depth-first walk, and once by drawing it into a bitmap.
 */
package com.jallevio.garakuta.alarmclock

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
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
 * The README's start command: launches MainActivity as the launcher does, prints the texts of its
 * first screen and saves a screenshot to target/screenshot.png. Not part of the test suite.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppStart {
    @Test
    fun start() {
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClassName(RuntimeEnvironment.getApplication(), MainActivity::class.java.name)
        // setup() drives create, start, resume and visible, so the view tree is attached and laid
        // out before its size is read.
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        // Runs what startup posted to the main looper, so its effect is in the printed texts and
        // the image.
        shadowOf(Looper.getMainLooper()).idle()

        val root = activity.window.decorView
        printTexts(root)
        // createBitmap throws on a zero width or height, so this needs the window laid out by
        // setup() under the fixed qualifiers.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The relative path resolves against the working directory; the stream fails to open if
        // target does not exist there.
        File("target/screenshot.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: target/screenshot.png (${root.width}x${root.height})")
    }

    private fun printTexts(view: View) {
        // isShown is false when this view or any ancestor is not visible, so a hidden subtree is
        // skipped whole.
        if (!view.isShown) return
        if (view is TextView && view.text.isNotEmpty()) println("text: ${view.text}")
        // Children are visited in index order, so texts print in tree order.
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
