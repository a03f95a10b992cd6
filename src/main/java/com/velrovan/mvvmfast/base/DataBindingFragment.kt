/*
 * Fragment base that wraps the generated binding's root in a FrameLayout with a centred progress
 * bar. Once the view exists, it creates a fragment-scoped view model. showLoading and
 * dismissLoading only toggle that bar.
 */
package com.velrovan.mvvmfast.base

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding

/**
 * A fragment whose content is the ViewBinding it names, with its own view model. Creating the view
 * runs beforeViewInit and inflates the binding; once it exists, initView and getData run. A
 * progress indicator over the content shows the loading state.
 */
abstract class DataBindingFragment<VM : BaseViewModel, VB : ViewBinding> : Fragment() {
    lateinit var viewModel: VM
    lateinit var binding: VB
    private lateinit var loadingView: View

    open fun beforeViewInit() {}

    abstract fun initView(view: View)

    open fun getData() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        beforeViewInit()
        // Inflated with the container for its layout params but not attached; the FrameLayout
        // returned below holds it.
        binding = inflateBinding(inflater, container)
        loadingView = ProgressBar(requireContext()).apply { visibility = View.GONE }
        return FrameLayout(requireContext()).apply {
            addView(binding.root)
            // Added after the content so it draws on top of it, centred and hidden until
            // initPageState.
            addView(loadingView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fragment is the store owner, so this view model belongs to the fragment, not the
        // activity; it exists before initView runs.
        viewModel = ViewModelProvider(this, ViewModelFactory())[typeArgument<VM>(BaseViewModel::class.java)]
        initView(view)
        getData()
    }

    /** The page is loading. */
    fun initPageState() {
        // loadingView is set in onCreateView, so calling this before the view exists throws.
        loadingView.visibility = View.VISIBLE
    }

    /** The page's content is ready. */
    fun showContentState() {
        loadingView.visibility = View.GONE
    }

    fun showLoading() = initPageState()

    fun dismissLoading() = showContentState()
}
