/*
 * Exercises the tab configuration screen through its dialog. The list shows two fixed rows, 主页 and
 * 权益, ahead of the tabs in Constant.tabList, and each later row opens EditOrAddTabDialog to edit
 * or delete its own tab. Saving and deleting write TAB_LIST, which stored() reads back with Gson,
 * and the environment screen then lists one row per stored tab after three leading rows. The
 * second test rebinds and shifts view holders to check that a row acts on the tab it currently
 * shows.
 */
package com.valronia.middleware

import android.app.Activity
import com.valronia.middleware.activity.EnvConfigActivity
import com.valronia.middleware.activity.TabConfigActivity
import com.valronia.middleware.adapter.EditTabAdapter
import com.valronia.middleware.bean.TabBean
import com.valronia.middleware.config.Constant
import com.valronia.middleware.databinding.ItemEditTabBinding
import com.valronia.middleware.dialog.EditOrAddTabDialog
import com.chad.library.adapter4.viewholder.DataBindingHolder
import com.velrovan.mvvmfast.utils.GsonUtil
import com.velrovan.mvvmfast.utils.getString
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** Job: the tab config screen adds, edits and deletes the stored tabs, each row its own tab. */
@RunWith(RobolectricTestRunner::class)
class TabConfigScreenTest {
    /**
     * The dialog is a view inside the window, not a separate window; single() fails unless exactly
     * one is showing.
     */
    private fun Activity.dialog() = viewsUnder(window.decorView).filterIsInstance<EditOrAddTabDialog>().single()

    /** Fills the shown tab dialog and taps its save. */
    private fun Activity.saveTab(name: String, url: String = "", suffix: String = "") {
        val fields = dialog().binding
        fields.editScene.setText(name)
        fields.editUrl.setText(url)
        fields.editSuffix.setText(suffix)
        // The dialog's save is the right view of its tvAddScene bar; settle then runs the toast
        // and list refresh it posts.
        fields.tvAddScene.rightView.performClick()
        settle()
    }

    /** The names and urls in TAB_LIST, read as Constant reads them. */
    private fun stored(): List<Pair<String, String>> =
        GsonUtil.gson().fromJson<List<TabBean>>(getString("TAB_LIST"), GsonUtil.getListType(TabBean::class.java)).map { it.name to it.url }

    @Test
    fun tabsAreAddedEditedAndDeletedAndTheEnvironmentRowsFollow() {
        Constant.tabList = listOf(TabBean("资讯", "https://h5.example/news", "/#/news"))
        val screen = Robolectric.buildActivity(TabConfigActivity::class.java).setup().get()
        settle()
        val rows = screen.binding.recycleView
        // Rows are SuperTextViews, and the two fixed rows come before the one stored tab.
        assertEquals(listOf("主页", "权益", "资讯"), (0..2).map { (rows.getChildAt(it) as com.allen.library.SuperTextView).leftView.text.toString() })
        // textView throws when no shown view has this text, so this call alone checks that the
        // title is on screen.
        screen.textView("编辑Tab")

        screen.binding.floatingActionButton.performClick()
        settle()
        // An empty name is refused with a toast and nothing is stored.
        screen.saveTab("")
        assertEquals("请输入新的tab名称", ShadowToast.getTextOfLatestToast())
        // Every listed name is refused, fixed rows included; the toast is reset before each try so
        // each check sees its own toast.
        for (taken in listOf("主页", "权益", "资讯")) {
            ShadowToast.reset()
            screen.saveTab(taken)
            assertEquals("已存在相同Tab", ShadowToast.getTextOfLatestToast())
        }
        screen.saveTab("健康", "https://h5.example/health", "/#/health")
        // TAB_LIST holds only the added tabs, never the fixed rows, while the adapter counts the
        // fixed rows too: 2 + 2 = 4.
        assertEquals(listOf("资讯" to "https://h5.example/news", "健康" to "https://h5.example/health"), stored())
        assertEquals(4, rows.adapter!!.itemCount)

        // Row 2 is the first stored tab, 资讯, and its dialog opens already filled with that tab.
        rows.getChildAt(2).performClick()
        settle()
        assertEquals("资讯", screen.dialog().binding.editScene.text.toString())
        // Saving a tab under its own name is not refused as a duplicate; it replaces the url at
        // the same place in the list.
        screen.saveTab("资讯", "https://h5.example/news2", "/#/news")
        assertEquals("资讯" to "https://h5.example/news2", stored()[0])

        rows.getChildAt(2).performClick()
        settle()
        screen.dialog().binding.tvDeleteArea.performClick()
        settle()
        assertEquals(listOf("健康" to "https://h5.example/health"), stored())
        assertEquals(3, rows.adapter!!.itemCount)

        val env = Robolectric.buildActivity(EnvConfigActivity::class.java).setup().get()
        // 健康, now the only stored tab, follows the environment list's three leading rows with
        // index 2.
        assertEquals(listOf("健康" to 2), env.envConfigAdapter.items.drop(3).map { it.name to it.index })
    }

    @Test
    fun aRowEditsTheTabItShowsAfterRowsMoveOrAreBoundAgain() {
        Constant.tabList = listOf(TabBean("资讯", "https://h5.example/news", "/#/news"), TabBean("健康", "https://h5.example/health", "/#/health"))
        val screen = Robolectric.buildActivity(TabConfigActivity::class.java).setup().get()
        settle()
        val rows = screen.binding.recycleView
        val adapter = rows.adapter as EditTabAdapter

        // The row of 健康 bound again to 主页, which cannot be edited, opens nothing.
        @Suppress("UNCHECKED_CAST")
        val recycled = rows.findViewHolderForAdapterPosition(3) as DataBindingHolder<ItemEditTabBinding>
        // Rebinding holder 3 to position 0 makes it show 主页, so its click must open no dialog.
        // Binding it back to 3 restores the row for the steps below.
        adapter.onBindViewHolder(recycled, 0)
        recycled.itemView.performClick()
        settle()
        assertTrue(viewsUnder(screen.window.decorView).none { it is EditOrAddTabDialog })
        adapter.onBindViewHolder(recycled, 3)

        // 资讯 deleted, 健康 moves up a row without being bound again; its row still deletes it.
        rows.getChildAt(2).performClick()
        settle()
        screen.dialog().binding.tvDeleteArea.performClick()
        settle()
        // After the deletion, 健康 sits at adapter position 2 in a holder that was not bound again,
        // and its click must still find 健康.
        rows.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        settle()
        assertEquals("健康", screen.dialog().binding.editScene.text.toString())
        screen.dialog().binding.tvDeleteArea.performClick()
        settle()
        assertEquals(emptyList<Pair<String, String>>(), stored())
        // The two fixed rows stay after every stored tab is gone.
        assertEquals(2, adapter.itemCount)
    }
}
