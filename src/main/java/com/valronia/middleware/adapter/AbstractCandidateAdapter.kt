/*
 * Shows each entry of fittedList as a one-line text row with the given background. A tap passes
 * the item to listener, and a long press opens a popup whose only entry is delete. The touch
 * listener saves the press x in a field that all rows share, and the long-press handler reads it
 * to place the popup near the finger.
 */
package com.valronia.middleware.adapter

import android.text.Layout
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.BaseAdapter
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.appcompat.widget.ListPopupWindow

/**
 * 候选词列表适配器的基类。
 *
 * <p>单击回调 listener，长按弹出删除菜单，删除时回调 delListener。
 */
abstract class AbstractCandidateAdapter(
    @param:DrawableRes
    val bgResId: Int,
    val listener: (item: Any) -> Unit,
    val delListener: (item: Any) -> Unit,
): BaseAdapter() {

    // 被适配后的数据集合
    val fittedList: ArrayList<Any> = ArrayList()
    // 最近一次按下的横坐标，用于定位长按弹出的菜单
    private var x = 0f

    /**
     * The count, the items and the ids all come straight from fittedList, so an id is just a
     * position and changes when entries move.
     */
    final override fun getCount(): Int = fittedList.size

    final override fun getItem(position: Int): Any = fittedList[position]

    final override fun getItemId(position: Int): Long = position.toLong()

    /**
     * A reused view gets its text, background and all three listeners set again, so a recycled row
     * never keeps the previous item's callbacks.
     */
    final override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val context = parent.context
        val view: View = convertView ?: LayoutInflater.from(context).inflate(android.R.layout.simple_dropdown_item_1line, parent, false)
        val item = getItem(position)
        (view as TextView).text = item.toString()
        view.setBackgroundResource(bgResId)
        view.setOnClickListener {
            listener(item)
        }
        // Returning false passes the event on to the click and long-click handlers, and since this
        // runs first, x is already set when a long press fires.
        view.setOnTouchListener { v: View?, event: MotionEvent? ->
            if (event!!.action == MotionEvent.ACTION_DOWN) {
                // 记录按下位置，弹出菜单时使用
                x = event.getX()
            }
            // 设置为false以便view的单击事件处理
            false
        }
        view.setOnLongClickListener {
            showPopupMenu(item, it)
            true
        }
        return view
    }

    private fun showPopupMenu(item: Any, anchor: View) {
        val touchX = x
        val items = listOf("删除")
        // fittedList is not changed here, so invalidating only redraws from whatever delListener
        // has left in it.
        val onDelete = {
            delListener(item)
            notifyDataSetInvalidated()
        }
        val onItemClick = { menuItem: String -> if (menuItem == "删除") onDelete() }
        require(items.isNotEmpty()) { "items参数不能是空的列表。" }
        val anchorWidth = anchor.width
        val window = ListPopupWindow(anchor.context)
        window.setAdapter(ArrayAdapter(anchor.context, android.R.layout.simple_list_item_1, items))
        window.setOnItemClickListener { _, _, index, _ ->
            onItemClick(items[index])
            window.dismiss()
        }
        // This row is inflated only to measure with: its paint and padding match the popup's own
        // rows.
        val textView = LayoutInflater.from(anchor.context).inflate(android.R.layout.simple_list_item_1, null) as TextView
        val paint = textView.paint
        // 以最长的菜单项计算弹窗宽度
        val longest = items.map { it.toString() }.maxByOrNull { it.length }
        val textWidth = Layout.getDesiredWidth(longest, paint).toInt()
        // With anchorWidth 600, contentWidth 200 and 32 px padding on each side, a press at 500
        // gives 300, a press at 100 gives -100 clamped to 32, and x still 0 gives (600 - 200) / 2
        // = 200.
        val contentWidth = textWidth + textView.paddingStart + textView.paddingEnd
        // 有按下位置时靠近按下位置弹出，否则水平居中
        window.horizontalOffset = if (touchX > 0f) {
            (touchX.toInt() - contentWidth).coerceIn(textView.paddingStart, anchorWidth - contentWidth - textView.paddingEnd)
        } else {
            (anchorWidth - contentWidth) / 2
        }
        window.anchorView = anchor
        window.setContentWidth(contentWidth)
        window.isModal = false
        window.show()
    }
}
