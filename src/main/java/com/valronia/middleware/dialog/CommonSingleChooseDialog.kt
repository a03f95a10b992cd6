/*
 * A bottom-sheet picker built on BaseBottomDialog. onCreate fills the binding's list with a quick
 * adapter over list, one row per string, and wires the cancel text. showDialog wraps the dialog in
 * an XPopup to display it.
 */
package com.valronia.middleware.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.lxj.xpopup.XPopup
import com.valronia.middleware.R
import com.valronia.middleware.databinding.DialogCommonSingleChooseLayoutBinding
import com.valronia.middleware.databinding.ItemSingleChooseLayoutBinding
import com.valronia.middleware.utils.initV4
import com.velrovan.mvvmfast.base.dialog.BaseBottomDialog

/**
 * A list of [list]'s values along the bottom: a tap on one closes the dialog and hands its index to
 * [onChoose]; cancel only closes it.
 */
@SuppressLint("ViewConstructor")
class CommonSingleChooseDialog(
    val mContext: Context,
    val list: List<String>,
    val onChoose: (Int) -> Unit,
) : BaseBottomDialog<DialogCommonSingleChooseLayoutBinding>(mContext) {

    override fun onCreate() {
        super.onCreate()
        // The adapter is given list itself, so its positions are list's indexes and the value
        // passed to onChoose always indexes list.
        binding.rvContent.initV4(object : BaseQuickAdapter<String, QuickViewHolder>(list) {
            override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int) =
                QuickViewHolder(R.layout.item_single_choose_layout, parent)

            override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: String?) {
                // A null item sets no text, leaving the row empty.
                ItemSingleChooseLayoutBinding.bind(holder.itemView).tvValue.text = item
            }
        }.setOnItemClickListener { _, _, position ->
            dismiss()
            // Runs after dismiss was called, so the choice is reported as the dialog closes.
            onChoose(position)
        })
        binding.tvCancel.setOnClickListener { dismiss() }
    }

    fun showDialog() {
        XPopup.Builder(mContext).asCustom(this).show()
    }
}
