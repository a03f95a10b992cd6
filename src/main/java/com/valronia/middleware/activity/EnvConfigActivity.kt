/*
 * Shows the app's endpoint addresses as an editable list and saves a new set once the user
 * confirms. initData fills the adapter with the API base, the file address, the main H5 page and
 * one row for each entry in Constant.tabList, and the user then edits those rows in place. The
 * floating button's chooser overwrites the first three rows with a preset and stores the chosen
 * index in pos. The confirm listener later reads pos to store the environment name. Saving checks
 * the rows, then passes them to EnvConfigActivityListener behind a warning dialog.
 */
package com.valronia.middleware.activity

import android.os.Bundle
import android.view.animation.RotateAnimation
import com.alibaba.android.arouter.facade.annotation.Route
import com.velrovan.mvvmfast.base.ViewModelActivity
import com.velrovan.mvvmfast.ktx.showToast
import com.velrovan.mvvmfast.utils.getString
import com.valronia.middleware.BuildConfig
import com.valronia.middleware.R
import com.valronia.middleware.adapter.EnvConfigAdapter
import com.valronia.middleware.bean.H5InputUrl
import com.valronia.middleware.config.Constant
import com.valronia.middleware.config.network.Http
import com.valronia.middleware.databinding.ActivityEnvConfigBinding
import com.valronia.middleware.extend.AppRuntimeScope
import com.valronia.middleware.dialog.CommonSingleChooseDialog
import com.valronia.middleware.h5.H5Url
import com.valronia.middleware.model.ConfigViewModel
import com.valronia.middleware.utils.initV4
import com.valronia.widget.GeneralDialog

@Route(path = "/middleware/evnConfig/activity")
class EnvConfigActivity : ViewModelActivity<ConfigViewModel, ActivityEnvConfigBinding>() {

    /**
     * 接口的页面地址的适配器
     */
    val envConfigAdapter: EnvConfigAdapter by lazy { EnvConfigAdapter() }

    // 选中的环境
    var pos = 0

    /**
     * The order matches the chooser's branches in initView and the index held in pos, so the
     * listener looks up the name here by pos.
     */
    val envList = listOf("测试环境", "演示环境", "MultiAgent环境", "生产环境")


    override fun getData() {
    }

    override fun initData() {
        // Row order is fixed: the save handler reads index 0 as the API address and index 1 as the
        // file address, and passes everything from index 2 on as page entries.
        val list = mutableListOf(
            H5InputUrl(BuildConfig.BASE_URL.removeSuffix("/api/v1/xh"), "接口地址"),
            H5InputUrl(Http.PIC_URL, "文件地址"),
            H5InputUrl(Http.H5_URL, "主页", H5Url.H5_H5_MAIN_SUFFIX, 0)
        )
        if (Constant.tabList.isNotEmpty()) {
            list.addAll(
                Constant.tabList.mapIndexed { index, tabBean ->
                    H5InputUrl(tabBean.url, tabBean.name, tabBean.suffix, index + 2)
                })
        }
        envConfigAdapter.submitList(list)

    }

    override fun initView(savedInstanceState: Bundle?) {
        // The rows delete suggestions in AppRuntimeScope, which runs while a screen it observes
        // lives; this screen opens from the login page, before the main screen has started it.
        lifecycle.addObserver(AppRuntimeScope.INSTANCE)
        setTitleName("环境配置")
        setRightTextMenu(getString(R.string.save))
        binding.recycleView.initV4(envConfigAdapter)

        titleBarView.rightTextView.setTextColor(resources.getColor(R.color.text_color))
        // 点击保存按钮
        titleBarView.rightTextView.setOnClickListener {
            // Any row with an empty address blocks saving and only shows a toast.
            if (envConfigAdapter.items.any { it.url.isEmpty() })
                return@setOnClickListener showToast("地址不能为空")

            // With two tabs the list holds five rows, so dataList gets three: the main page and
            // both tabs.
            val dataList = envConfigAdapter.items.drop(2)
            val url = envConfigAdapter.items[0].url.trim()
            val pictureUrl = envConfigAdapter.items[1].url.trim()
            GeneralDialog.showWarnDialog(
                this,
                "再次确认",
                "确定更改配置并重新启动吗？",
                "取消",
                "确定",
                EnvConfigActivityListener(
                    this@EnvConfigActivity,
                    url,
                    pictureUrl,
                    dataList
                ),
                {
                }
            )

        }
        // 点击环境选择
        binding.floatingActionButton.setOnClickListener {
            // Spins the button one full turn around its own centre while the chooser opens.
            val rotate = RotateAnimation(
                0f, 360f, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f
            )
            rotate.setDuration(800)
            binding.floatingActionButton.startAnimation(rotate)
            CommonSingleChooseDialog(
                this,
                envList
            ) {
                when (it) {
                    // 测试环境
                    0 -> {
                        // Only the first three rows change, and tab rows keep their current
                        // addresses.
                        envConfigAdapter.items[0].url = "https://test-v2.backend.example/ha/wfwth/server"
                        envConfigAdapter.items[1].url = "https://test.backend.example/test2/fdfs"
                        envConfigAdapter.items[2].url = Http.H5_TEST_URL
                    }
                    // 演示环境
                    1 -> {
                        envConfigAdapter.items[0].url = "https://test-v2.backend.example/ha/wfwthshow/server"
                        envConfigAdapter.items[1].url = "https://test.backend.example/test2/fdfs"
                        envConfigAdapter.items[2].url = Http.H5_DEMO_URL
                    }
                    // MultiAgent环境
                    2 -> {
                        envConfigAdapter.items[0].url = "https://test-v2.backend.example/ha/wfwthks/server"
                        envConfigAdapter.items[1].url = "https://test.backend.example/test2/fdfs"
                        envConfigAdapter.items[2].url = Http.H5_KS_URL
                    }
                    // 生产环境
                    3 -> {
                        envConfigAdapter.items[0].url = "https://prod.backend.example/ha/lyxh/server"
                        envConfigAdapter.items[1].url = "https://prod.backend.example/ha"
                        envConfigAdapter.items[2].url = Http.H5_PRO_URL
                    }
                }
                // it is the chosen index into envList, kept so the listener can save the matching
                // name.
                pos = it
                // 刷新适配器
                envConfigAdapter.submitList(envConfigAdapter.items)

            }.showDialog()
        }
        // 当前环境在列表中的位置
        pos = envList.indexOf(getString("current_env"))
    }


}
