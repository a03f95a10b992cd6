/*
 * Lets the user view and add entries in a tab configuration list. The list always starts with two
 * fixed tabs, followed by any tabs from Constant.tabList. initData fills the list and passes it to
 * the adapter, while the floating button opens a dialog whose result is appended. The save menu
 * item shows a confirmation dialog.
 */
package com.valronia.middleware.activity

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.velrovan.mvvmfast.base.ViewModelActivity
import com.valronia.middleware.R
import com.valronia.middleware.adapter.EditTabAdapter
import com.valronia.middleware.bean.TabBean
import com.valronia.middleware.config.Constant
import com.valronia.middleware.databinding.ActivityTabConfigBinding
import com.valronia.middleware.dialog.EditOrAddTabDialog
import com.valronia.middleware.model.ConfigViewModel
import com.valronia.middleware.utils.initV4
import com.valronia.widget.GeneralDialog

@Route(path = "/middleware/tabConfig/activity")
class TabConfigActivity : ViewModelActivity<ConfigViewModel, ActivityTabConfigBinding>() {

    private val tabList = mutableListOf<TabBean>().apply {
        add(TabBean("主页"))
        add(TabBean("权益"))
    }

    private val editAreaAdapter by lazy { EditTabAdapter() }

    override fun initData() {
        if (Constant.tabList.isNotEmpty()){
            // Each configured bean is renumbered in place to its position plus two, so the first
            // one gets index 2, after the two fixed tabs. The shared Constant.tabList objects are
            // changed as well.
            tabList.addAll(Constant.tabList.mapIndexed { index, newTabBean ->
                newTabBean.apply {
                    this.index = index + 2
                }
            })
        }
        editAreaAdapter.submitList(tabList)
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTitleName("Tab配置")
        setRightTextMenu(getString(R.string.save))
        binding.recycleView.initV4(
            adapter = editAreaAdapter,
        )
        titleBarView.rightTextView.setTextColor(resources.getColor(R.color.text_color))

        titleBarView.rightTextView.setOnClickListener {
            GeneralDialog.showWarnDialog(this, "再次确认", "确定更改配置并重新启动吗？", "取消", "确定", {
            }, {
            })
        }

        binding.floatingActionButton.apply {
            setOnClickListener {
                val tabBean = TabBean()
                EditOrAddTabDialog(this@TabConfigActivity, false, tabBean) {
                    // A null result adds nothing; otherwise the bean is appended to tabList, the
                    // list passed to submitList, and the whole adapter is refreshed.
                    it?.let { newTabBean ->
                        tabList.add(newTabBean)
                        editAreaAdapter.notifyDataSetChanged()

                    }
                }.showDialog()
            }
        }
    }

    override fun getData() {
    }
}
