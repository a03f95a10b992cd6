/*
 * Drives the app screen by screen from its launcher intent. Each round builds and sets up the
 * activity the last intent names, runs the main looper, prints the visible texts and saves a
 * screenshot. It then taps the configured button if one is shown and takes the next started
 * activity as the following round's intent. The loop stops when a round starts nothing. shot
 * numbers the screenshots over the whole run, so the files sort in visiting order.
 */
package com.valronia.xiaohui

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/**
 * The README's start command: launches the manifest's launcher activity through the Application,
 * follows the screens and popups it opens, and prints what each shows. A screenshot of each goes
 * to target/screens/. On a popup it taps the button named by -Dstart.tap (default 同意).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    private val app = RuntimeEnvironment.getApplication()
    private val screens = File("target/screens").apply { mkdirs() }
    /**
     * show increments this before naming the file, so the first file is 01-…; %02d pads to two
     * digits only.
     */
    private var shot = 0

    @Test
    fun start() {
        // Null when the package has no launcher activity; the loop then never runs and only the
        // closing line prints.
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        while (intent != null) {
            // The cast is unchecked, so it never fails here. component!! throws for an intent
            // without an explicit component.
            val activity = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
            settle()
            show(activity)
            val tap = System.getProperty("start.tap", "同意")
            // Only shown Buttons whose whole text equals tap count, and the first in depth-first
            // order wins. A dialog in its own window is not part of this activity's decor tree, so
            // its buttons are not found. When nothing matches, the screen is left as it is.
            views(activity.window.decorView).filterIsInstance<Button>().firstOrNull { it.isShown && it.text.toString() == tap }?.let {
                println("> tap \"$tap\"")
                it.performClick()
                settle()
                // Shows the same activity again, so the effect of the tap gets its own printout
                // and a second screenshot.
                show(activity)
            }
            // Takes one started intent off Robolectric's list; a null ends the loop.
            intent = shadowOf(app).nextStartedActivity
        }
        println("-- no further screen opened")
    }

    /**
     * 30 rounds of 100 ms move the main looper 3 s ahead, running posts delayed by up to that
     * much. The 10 ms real sleep gives other threads wall-clock time to post back between rounds.
     */
    private fun settle() = repeat(30) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(10)
    }

    /**
     * Depth-first, with each parent before its children and the root itself first; a view that is
     * not a ViewGroup gives only itself.
     */
    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    private fun show(activity: Activity) {
        val root = activity.window.decorView
        println("== ${activity.javaClass.simpleName}${if (activity.isFinishing) " (finishing)" else ""}")
        // isShown needs the view and all its ancestors visible. Buttons and EditTexts are
        // TextViews too, so they print under their own class names.
        views(root).filterIsInstance<TextView>().filter { it.isShown && it.text.isNotBlank() }
            .forEach { println("   ${it.javaClass.simpleName}: ${it.text}") }
        // This is the latest toast of the whole run, so an old toast prints again on later screens
        // until a newer one replaces it.
        ShadowToast.getTextOfLatestToast()?.let { println("   toast: ${it.toString().replace("\n", " ")}") }
        // createBitmap throws for a zero width or height, which a view that has not been laid out
        // yet reports.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // For example, the third shot, taken on WelcomeActivity, is saved as
        // 03-WelcomeActivity.png; an existing file of that name is overwritten.
        val file = File(screens, "%02d-%s.png".format(++shot, activity.javaClass.simpleName))
        // PNG is lossless, so the quality value has no effect.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("   screenshot: $file")
    }
}
