/*
 * Every entry point ends in the first showDialog, which wraps a private GeneralPopup in an XPopup.
 * The popup fills its layout and wires both buttons in onCreate. The second overload turns
 * isSingleButton into showCancel and passes no cancel callback. showWarnDialog hands the
 * OnConfirmListener's onConfirm on as the confirm lambda.
 */
package com.valronia.widget

import android.app.Activity
import android.content.Context
import android.view.View
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.OnConfirmListener
import com.velrovan.mvvmfast.base.dialog.BaseCenterDialog
import com.valronia.widget.databinding.DialogGeneralLayoutBinding

/**
 * The app's confirm dialog: a title, a message and a confirm button, with a cancel button unless
 * showCancel is false. Either button closes it first; cancelable lets a tap outside close it.
 */
object GeneralDialog {
    /**
     * confirmClick defaults to doing nothing and cancelClick to none, so by default each button
     * only closes the dialog.
     */
    fun showDialog(
        activity: Activity,
        title: String,
        content: String,
        cancelText: String? = null,
        confirmText: String = "确定",
        confirmClick: () -> Unit = {},
        cancelClick: (() -> Unit)? = null,
        cancelable: Boolean = true,
        showCancel: Boolean = true
    ) {
        // A null cancelText gets the default label. A tap outside closes the dialog without
        // running either callback.
        XPopup.Builder(activity)
            .dismissOnTouchOutside(cancelable)
            .asCustom(GeneralPopup(activity, title, content, cancelText ?: "取消", confirmText, confirmClick, cancelClick, showCancel))
            .show()
    }

    /** The same dialog, in the debug menu's words: a single button shows confirm alone. */
    fun showDialog(
        activity: Activity,
        title: String,
        contentText: String,
        okText: String,
        ok: () -> Unit,
        cancelText: String? = null,
        isSingleButton: Boolean = false,
        isCancelable: Boolean = true
    ) = showDialog(activity, title, contentText, cancelText, okText, ok, null, isCancelable, !isSingleButton)

    /** A confirm dialog whose confirm button runs [confirm] and cancel button [cancel]. */
    fun showWarnDialog(
        activity: Activity,
        title: String,
        content: String,
        cancelText: String,
        confirmText: String,
        confirm: OnConfirmListener,
        cancel: () -> Unit
    ) = showDialog(activity, title, content, cancelText, confirmText, confirm::onConfirm, cancel)

    private class GeneralPopup(
        context: Context,
        private val title: String,
        private val content: String,
        private val cancelText: String,
        private val confirmText: String,
        private val confirmClick: () -> Unit,
        private val cancelClick: (() -> Unit)?,
        private val showCancel: Boolean
    ) : BaseCenterDialog<DialogGeneralLayoutBinding>(context) {
        override fun onCreate() {
            super.onCreate()
            binding.tvTitle.text = title
            binding.tvContent.text = content
            binding.tvConfirm.text = confirmText
            binding.tvCancel.text = cancelText
            binding.tvCancel.visibility = if (showCancel) View.VISIBLE else View.GONE
            // viewLine2 copies the cancel button's visibility, so both are shown or gone together.
            binding.viewLine2.visibility = binding.tvCancel.visibility
            binding.tvConfirm.setOnClickListener {
                // Both buttons call dismiss first and only then their callback.
                dismiss()
                confirmClick()
            }
            binding.tvCancel.setOnClickListener {
                dismiss()
                // A null cancelClick, which the second overload always passes, leaves the button
                // only closing the dialog.
                cancelClick?.invoke()
            }
        }
    }
}
