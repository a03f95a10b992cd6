/*
 * Shared helpers for the middleware screen tests. They walk an activity's whole view tree to find
 * and tap shown text, advance the main looper, and poll for a condition. They also map the last
 * started activity back to its ARouter path. tap and waitUntil both go through settle, so delayed
 * posts on the main thread run before the next check.
 */
package com.valronia.middleware

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.routes.`ARouter$$Group$$app`
import com.alibaba.android.arouter.routes.`ARouter$$Group$$middleware`
import com.alibaba.android.arouter.routes.`ARouter$$Group$$mine`
import com.valronia.xiaohui.startedPage
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Lets the main thread run what is due in the next [millis] ms. */
fun settle(millis: Long = 500) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

/** The views under [root], depth first. */
fun viewsUnder(root: View): Sequence<View> =
    sequenceOf(root) + ((root as? ViewGroup)?.children?.flatMap { viewsUnder(it) } ?: emptySequence())

/** The shown text view of this activity (popups included) whose text is [text]. */
fun Activity.textView(text: String): TextView =
    viewsUnder(window.decorView).filterIsInstance<TextView>().first { it.text.toString() == text && it.isShown }

/** Taps the shown text [text] and lets the screen settle. */
fun Activity.tap(text: String) {
    // textView throws NoSuchElementException when no shown text matches, so a tap on absent text
    // fails the test here.
    textView(text).performClick()
    settle()
}

/** The route of the page that opened next, read back from the app's route tables. */
fun routeAskedFor(): String? {
    // Returns null when no activity was started.
    val opened = startedPage()?.component?.className ?: return null
    val routes = HashMap<String, RouteMeta>()
    // The generated group tables of app, middleware and mine fill one map from path to RouteMeta.
    // The first path whose destination class matches is returned, so a class outside these groups
    // throws NoSuchElementException.
    listOf(`ARouter$$Group$$app`(), `ARouter$$Group$$middleware`(), `ARouter$$Group$$mine`()).forEach { it.loadInto(routes) }
    return routes.entries.first { it.value.destination.name == opened }.key
}

/** Lets the main thread and the background work run until [done] holds, for up to 4 s. */
fun waitUntil(done: () -> Boolean) {
    // Each round sleeps 10 ms for background threads and then gives the looper 10 ms. If done
    // never holds, the function returns without an error.
    repeat(200) {
        if (done()) return
        Thread.sleep(10)
        settle(10)
    }
}
