/*
 * Renders two UI pieces inside a real AppCompatActivity. The first is the value chooser's adapter
 * in a RecyclerView, where each row's text is read back. The second is FixedBehavior's response to
 * a touch during a fling. For that, a running OverScroller is planted in the behavior's scroller
 * field, declared in HeaderBehavior, so the touch has a fling to stop.
 */
package com.valronia.middleware

import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.OverScroller
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.valronia.middleware.dialog.ChooseValueAdapter
import com.valronia.middleware.widget.FixedBehavior
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The chooser's rows show their values; a touch on a flinging header stops the fling. */
@RunWith(RobolectricTestRunner::class)
class ChooserAndHeaderTest {
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    @Test
    fun chooserRowsShowTheirValues() {
        val rows = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }
        // A fixed 1000 px height leaves room to lay out both rows, so childCount covers them.
        activity.setContentView(rows, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1000))
        // Its dialog, in the same package, makes it; the constructor is protected.
        val adapter = ChooseValueAdapter::class.java.getDeclaredConstructor().apply { isAccessible = true }.newInstance()
        rows.adapter = adapter.apply { setList(listOf("2020", "2021")) }
        settle()
        assertEquals(listOf("2020", "2021"), (0 until rows.childCount).map { rows.getChildAt(it).findViewById<TextView>(R.id.tv_value)!!.text.toString() })
    }

    @Test
    fun aNewTouchStopsTheHeadersFling() {
        val parent = CoordinatorLayout(activity)
        val header = AppBarLayout(activity)
        parent.addView(header, CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 200))
        activity.setContentView(parent)
        val behavior = FixedBehavior(activity, null)
        // An upward fling at -4000 px/s, bounded to -1000..0 vertically, is still running when the
        // touch arrives.
        val fling = OverScroller(activity).apply { fling(0, 0, 0, -4000, 0, 0, -1000, 0) }
        // The field is declared in HeaderBehavior, so it is looked up there and made accessible
        // before being set on this behavior.
        Class.forName("com.google.android.material.appbar.HeaderBehavior").getDeclaredField("scroller")
            .apply { isAccessible = true }.set(behavior, fling)
        // An ACTION_DOWN at (10, 10), which falls inside the 200 px header.
        behavior.onInterceptTouchEvent(parent, header, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        assertTrue(fling.isFinished)
    }
}
