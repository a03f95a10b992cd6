/*
 * Activity opened by route. It shows an email field filled from the params extra and puts a save
 * action in the title bar that returns the typed text with RESULT_OK.
 */
package com.valronia.middleware.activity

import android.content.Intent
import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.valronia.middleware.R
import com.valronia.middleware.databinding.ActivityEditEmailLayoutBinding
import com.velrovan.mvvmfast.base.AppBaseActivity

/**
 * Edits an email address: the route's params is the current one; save hands the typed one back to
 * the opening page as the result's params.
 */
@Route(path = "/middleware/activity/edit_email")
class EditEmailActivity : AppBaseActivity<ActivityEditEmailLayoutBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        setTitleName("编辑邮箱")
        setRightTextMenu(getString(R.string.save))
        // A missing params extra gives null, which leaves the field empty.
        binding.inputEmail.setText(intent.getStringExtra("params"))
        titleBarView.rightTextView.setOnClickListener {
            // The result uses the same params key as the input, so the caller reads back under the
            // key it sent. Going back instead of saving returns without RESULT_OK.
            setResult(RESULT_OK, Intent().putExtra("params", binding.inputEmail.text.toString()))
            finish()
        }
    }

    override fun initData() {
    }

    override fun getData() {
    }
}
