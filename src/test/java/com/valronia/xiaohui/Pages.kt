package com.valronia.xiaohui

import android.content.Intent
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * ARouter keeps the Application it was first set up with, and each test has its own: navigations
 * without a page would start on the first one. This points ARouter at this test's Application.
 */
fun routeFromThisApplication() {
    for (holder in listOf("launcher._ARouter", "core.LogisticsCenter")) {
        Class.forName("com.alibaba.android.arouter.$holder").getDeclaredField("mContext")
            .apply { isAccessible = true }.set(null, RuntimeEnvironment.getApplication())
    }
}

/** The page that opened next, once ARouter's interceptors have let the navigation through. */
fun startedPage(): Intent? {
    repeat(50) {
        shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.let { return it }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(20)
    }
    return null
}
