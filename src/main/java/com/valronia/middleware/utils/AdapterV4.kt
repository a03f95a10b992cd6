/*
 * Prepares a RecyclerView for an adapter4 BaseQuickAdapter: it keeps the view's layout manager or
 * falls back to a vertical LinearLayoutManager, and it attaches the adapter only when one is
 * passed.
 */
package com.valronia.middleware.utils

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter

/**
 * 初始化 BaseQuickAdapter（adapter4）
 *
 * @receiver RecyclerView
 * @param adapter BaseQuickAdapter<*, *>?
 */
fun RecyclerView.initV4(adapter: BaseQuickAdapter<*, *>? = null) {
    var layoutManager = this.layoutManager
    if (layoutManager == null) {
        layoutManager = LinearLayoutManager(this.context)
    }
    // GridLayoutManager passes this check too; any other manager is set unchanged.
    if (layoutManager is LinearLayoutManager) {
        layoutManager.recycleChildrenOnDetach = true
    }
    this.layoutManager = layoutManager
    this.isMotionEventSplittingEnabled = false
    if (adapter != null) {
        this.adapter = adapter
    }
}
