/*
 * Navigation helpers shared by the tests. routeFromThisApplication points ARouter's two static
 * contexts at the current Application and drops the pages started so far; startedPage then polls
 * for the next started page. Call the first before navigating, so that startedPage returns only
 * what opens afterwards.
 */
package com.valronia.xiaohui

import android.content.Intent
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * ARouter keeps the Application it was first set up with, and each test has its own: navigations
 * without a page would start on the first one. This points ARouter at this test's Application,
 * and forgets the pages opened so far, so that [startedPage] sees only what opens next.
 */
fun routeFromThisApplication() {
    for (holder in listOf("launcher._ARouter", "core.LogisticsCenter")) {
        // The mContext fields are static, hence set(null, …). If either field is missing,
        // getDeclaredField throws NoSuchFieldException.
        Class.forName("com.alibaba.android.arouter.$holder").getDeclaredField("mContext")
            .apply { isAccessible = true }.set(null, RuntimeEnvironment.getApplication())
    }
    shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities()
}

/**
 * The page that opened next, once ARouter's interceptors have let the navigation through on their
 * own thread. Robolectric hands the newest started page first, so the older ones are forgotten
 * with it: a page opened earlier and not asked for can't stand in for the next one.
 */
fun startedPage(): Intent? {
    // Up to 150 rounds of 100 ms of looper time plus 20 ms of real sleep, that is 15 s of looper
    // time and at least 3 s of wall clock, before giving up with null.
    repeat(150) {
        shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.let {
            shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities()
            return it
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(20)
    }
    return null
}
