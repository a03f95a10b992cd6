/*
 * Base for screens built from a generated ViewBinding, found by reflection from the subclass's
 * type argument. onCreate fixes the order of the hook methods. A title bar and a centred loading
 * popup are created only when first used. Creating the title bar rebuilds the content view around
 * the binding's root.
 */
package com.velrovan.mvvmfast.base

import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import com.velrovan.mvvmfast.databinding.ToolbarBinding
import com.velrovan.mvvmfast.view.CommonTitleBar
import com.lxj.xpopup.core.CenterPopupView

/**
 * An activity whose content is the ViewBinding it names. Creation runs beforeViewInit, sets the
 * content view, then initView, initData and getData.
 */
abstract class AppBaseActivity<VB : ViewBinding> : AppCompatActivity() {
    lateinit var binding: VB

    /**
     * The title bar, put above the content when first asked for; its back button shows where
     * enableBack.
     */
    val titleBarView: CommonTitleBar by lazy {
        // Needs binding, so it must first be read after onCreate has set it; the root is detached
        // from the content frame before it is placed under the bar.
        val content = binding.root
        (content.parent as ViewGroup).removeView(content)
        val titleBar = ToolbarBinding.inflate(layoutInflater).titlebar
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(titleBar)
            // Height 0 with weight 1 lets the content fill whatever height the bar leaves.
            addView(content, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        })
        // enableBack is read once, on first access, so a later change in what it returns does not
        // reach a bar that is already built.
        titleBar.leftImageButton.isVisible = enableBack()
        // Going through the dispatcher lets registered back callbacks run before the default
        // finish.
        titleBar.leftImageButton.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        titleBar
    }

    private val loadingPopup by lazy {
        object : CenterPopupView(this) {
            init {
                dismissOnTouchOutside = false
                // Kept after dismissal, so one popup serves every showLoading call; outside taps
                // do not close it.
                destroyOnDismiss = false
                centerPopupContainer.addView(ProgressBar(context), LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
            }
        }
    }

    fun showLoading() {
        loadingPopup.show()
    }

    fun dismissLoading() {
        loadingPopup.dismiss()
    }

    open fun beforeViewInit() {}

    abstract fun initView(savedInstanceState: Bundle?)

    abstract fun initData()

    abstract fun getData()

    open fun enableBack() = true

    fun setTitleName(name: String) = titleBarView.setCenterText(name)

    /** Shows [text] as the title bar's right menu; the page sets what a tap on it does. */
    fun setRightTextMenu(text: String) = titleBarView.setRightText(text)

    /** Runs between setting the content view and initView. */
    protected open fun onContentViewSet() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before binding exists; reading the lateinit binding here throws.
        beforeViewInit()
        // A null parent means the root is inflated without layout params from any parent.
        binding = inflateBinding(layoutInflater, null)
        setContentView(binding.root)
        onContentViewSet()
        initView(savedInstanceState)
        initData()
        getData()
    }
}
