/*
 * Shows a bottom-sheet dialog that either edits an existing tab (when unEdit is true) or adds a
 * new one, keeping Constant.tabList and its saved copy under "TAB_LIST" in step. onCreate binds
 * the given tabBean to the layout and wires the title-bar and delete buttons. Each change builds a
 * new list, saves it, then assigns it to Constant.tabList. Tabs are matched by name, so the name
 * acts as the key. showDialog must be called to put the dialog on screen.
 */
package com.valronia.middleware.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.View

import androidx.lifecycle.ViewModelStore

import com.velrovan.mvvmfast.base.dialog.BaseContextViewModelBottomDialog
import com.velrovan.mvvmfast.ktx.showToast
import com.velrovan.mvvmfast.utils.SizeUtil
import com.velrovan.mvvmfast.utils.saveParcelableList
import com.valronia.middleware.animator.CustomPopScaleAlphaAnimator
import com.valronia.middleware.bean.TabBean
import com.valronia.middleware.common.CommonViewModel
import com.valronia.middleware.config.Constant
import com.valronia.middleware.databinding.DialogEditOrAddTabBinding
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation

@SuppressLint("ViewConstructor")
class EditOrAddTabDialog(
    val mContext: Context,
    val unEdit: Boolean,
    val tabBean: TabBean,
    val back: (TabBean) -> Unit,
) :
    BaseContextViewModelBottomDialog<CommonViewModel, DialogEditOrAddTabBinding>(mContext) {
    /**
     * This runs once for each new instance, before showDialog passes the same 300 ms to its
     * builder.
     */
    init {
        XPopup.setAnimationDuration(300)
    }
    /**
     * viewModelStore returns this store, so view models obtained through it are tied to this
     * dialog instance.
     */
    private val mViewModelStore by lazy { ViewModelStore() }

    /**
     * For example, a height of 2400 px gives a popup 2000 px tall.
     */
    public override fun getPopupHeight(): Int = SizeUtil.getHeight() * 5 / 6

    override val viewModelStore: ViewModelStore
        get() {
        return mViewModelStore
    }

    override fun onCreate() {
        super.onCreate()
        // Edit mode retitles the bar and shows the delete button; add mode keeps the layout as it
        // is.
        if (unEdit) {
            binding.tvAddScene.leftView?.setCenterTextString("编辑Tab")
            binding.tvDeleteArea.visibility = View.VISIBLE

        }
        binding.bean = tabBean
        // This pushes the bean's fields into the views now rather than on the next frame.
        binding.executePendingBindings()

        binding.tvAddScene.setLeftImageViewClickListener {
            dismiss()
        }
        binding.tvAddScene.setLeftTvClickListener {
            dismiss()
        }
        binding.tvAddScene.setRightTvClickListener {
            // The bean is read from the binding at click time, not from the constructor's tabBean.
            val bean = binding.bean
            if (unEdit) {
                if (bean != null) {
                    if (bean.name.isEmpty()) {
                        "请输入新的tab名称".showToast()
                    } else {
                        // map hands back the same objects, so matching tabs in Constant.tabList
                        // are changed in place before the new list is saved; every tab with the
                        // old name is updated.
                        val mutableClone = Constant.tabList.map {
                            if (it.name == tabBean.name) {
                                it.url = bean.url
                                it.name = bean.name
                                it.suffix = bean.suffix
                                it
                            } else {
                                it
                            }
                        }.toMutableList()
                        saveParcelableList(mutableClone, "TAB_LIST")
                        Constant.tabList = mutableClone
                        dismiss()
                    }
                }

            } else {
                if (bean != null) {
                    // Working on a copy leaves Constant.tabList untouched when validation fails.
                    val mutableClone = Constant.tabList.toMutableList()
                    when {
                        bean.name.isEmpty() -> {
                            "请输入新的tab名称".showToast()
                        }
                        // The match is exact and case-sensitive, and two reserved names are also
                        // rejected.
                        mutableClone.any { it.name == bean.name } || bean.name == "主页" || bean.name == "权益"-> {
                            "已存在相同Tab".showToast()
                        }
                        else -> {
                            // The new tab goes to the end of the list.
                            mutableClone.add(bean)
                            saveParcelableList(mutableClone, "TAB_LIST")
                            Constant.tabList = mutableClone
                            // The back callback runs when a tab is added or deleted, not edited.
                            back(bean)
                            dismiss()
                        }
                    }
                }
            }
        }

        binding.tvDeleteArea.setOnClickListener {
            // In add mode a click here does nothing.
            if(unEdit){
                // Every tab with this name is removed; if none match, the unchanged list is still
                // saved.
                val mutableList = Constant.tabList.filter { it.name != tabBean.name }.toMutableList()
                saveParcelableList(mutableList, "TAB_LIST")
                Constant.tabList = mutableList
                // The list's row goes with the tab.
                back(tabBean)
                dismiss()
            }
        }
    }

    fun showDialog(){
        val defaultAnimatorStyle = PopupAnimation.TranslateAlphaFromBottom
        // The dialog ignores taps outside it and cannot be dragged, but back closes it; its
        // content view uses a custom 300 ms animator, and it stays in place when the keyboard
        // opens.
        XPopup.Builder(mContext)
            .dismissOnTouchOutside(false)
            .dismissOnBackPressed(true)
            .enableDrag(false)
            .customAnimator(
                CustomPopScaleAlphaAnimator(
                    popupContentView,
                    300,
                    defaultAnimatorStyle
                )
            )
            .animationDuration(300)
            .moveUpToKeyboard(false)
            .asCustom(this)
            .show()
    }
}
