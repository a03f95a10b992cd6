/*
 * Drives two route targets in one test. The email editor is opened with a "params" extra, edited
 * and confirmed, and must hand the new address back as its result before it finishes. The search
 * screen is opened with a "search_key" extra, must show it in its input, keeps its index view
 * hidden once a search is submitted, and finishes on cancel. Both activities go through
 * Robolectric's setup(), so their bindings exist before the assertions read them.
 */
package com.valronia.middleware

import android.app.Activity
import android.content.Intent
import android.view.inputmethod.EditorInfo
import com.valronia.middleware.activity.EditEmailActivity
import com.valronia.middleware.search.SearchContentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The middleware routes' email and search screens, started with the extras their routes carry. */
@RunWith(RobolectricTestRunner::class)
class RouteTargetsTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun emailIsEditedAndHandedBackAndSearchShowsItsKey() {
        val email = Robolectric.buildActivity(EditEmailActivity::class.java,
            Intent(app, EditEmailActivity::class.java).putExtra("params", "old@example.com")).setup().get()
        assertEquals("old@example.com", email.binding.inputEmail.text.toString())
        email.binding.inputEmail.setText("new@example.com")
        // The title bar's right text acts as the confirm button: its click sets the result and
        // finishes the activity, which the next three assertions read from the shadow.
        email.titleBarView.rightTextView.performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(email).resultCode)
        assertEquals("new@example.com", shadowOf(email).resultIntent.getStringExtra("params"))
        assertTrue(email.isFinishing)

        val search = Robolectric.buildActivity(SearchContentActivity::class.java,
            Intent(app, SearchContentActivity::class.java).putExtra("search_key", "体检")).setup().get()
        val top = search.binding.searchTop
        assertEquals("体检", top.edInput.text.toString())
        // Submitting through the keyboard's search action leaves searchIndex no longer shown.
        top.edInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertEquals(false, search.binding.searchIndex.isShown)
        top.textCancel.performClick()
        assertTrue(search.isFinishing)
    }
}
