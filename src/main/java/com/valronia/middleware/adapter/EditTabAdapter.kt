/*
 * Binds TabBean rows, showing the name on the left and, on the right, either a grey read-only
 * label or an edit label with an arrow. Only editable rows get a click, which opens
 * EditOrAddTabDialog for the bean, and the dialog's callback removes that row.
 */
package com.valronia.middleware.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.ViewGroup

import com.velrovan.mvvmfast.utils.Utils
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.DataBindingHolder
import com.valronia.middleware.R
import com.valronia.middleware.bean.TabBean
import com.valronia.middleware.databinding.ItemEditTabBinding
import com.valronia.middleware.dialog.EditOrAddTabDialog

class EditTabAdapter: BaseQuickAdapter<TabBean, DataBindingHolder<ItemEditTabBinding>>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): DataBindingHolder<ItemEditTabBinding> {
        return DataBindingHolder(R.layout.item_edit_tab, parent)
    }

    /**
     * Both branches set the right-hand text, icon and colour, so a recycled holder shows its new
     * item's state.
     */
    override fun onBindViewHolder(holder: DataBindingHolder<ItemEditTabBinding>, position: Int, item: TabBean?) {
        val binding = holder.binding
        // A null item fails the unEdit == true check and so takes the editable branch.
        binding.tvTabName.leftView?.setCenterTextString(item?.name)
        // 如果是不可编辑的
        if (item?.unEdit == true) {
            // 右边的文字
            binding.tvTabName.rightView?.setCenterTextString("不可编辑")
            binding.tvTabName.setRightIcon(0)
            // A recycled row may still carry an editable tab's click.
            binding.tvTabName.setOnClickListener(null)
            val unableBtnColor = Color.parseColor("#4D203042")
            val stateList = ColorStateList.valueOf(unableBtnColor)
            binding.tvTabName.rightView?.apply {
                centerTextView.setTextColor(stateList)
            }
        } else { // 可编辑的，添加点击事件
            // 右边的文字
            binding.tvTabName.rightView?.setCenterTextString("编辑Tab")
            binding.tvTabName.setRightIcon(R.drawable.icon_right)
            val enableBtnColor = Color.parseColor("#203042")
            val stateList = ColorStateList.valueOf(enableBtnColor)
            binding.tvTabName.rightView?.apply {
                centerTextView.setTextColor(stateList)
            }

            Utils.applySingleDebouncing(binding.tvTabName) {
                // The position is read inside the click lambda, so it is the row's position at tap
                // time, not at bind time.
                showEditDialog(item, holder.bindingAdapterPosition)
            }
        }
    }

    private fun showEditDialog(bean: TabBean?, position: Int) {
        // The dialog's context comes from the attached RecyclerView; when the adapter is not
        // attached, checkNotNull throws IllegalStateException with this message.
        val context = checkNotNull(recyclerView) {
            "Please get it after onAttachedToRecyclerView()"
        }.context
        // A null item falls back to a new TabBean. The callback removes the row at the position it
        // had when it was tapped.
        EditOrAddTabDialog(context, true, bean ?: TabBean()) {
            removeAt(position)
        }.showDialog()
    }
}
