/*
 * Fills the page's two fragment containers from ARouter paths in the intent: the index page at
 * start, and the content page once a search is made, after which the index container is hidden.
 * The keyboard's search key and direct_search both go through search, which reads the input's text
 * at that moment.
 */
package com.valronia.middleware.search

import android.os.Bundle
import android.view.inputmethod.EditorInfo
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.KeyboardUtils
import com.valronia.middleware.R
import com.valronia.middleware.databinding.ActivitySearchContentBinding
import com.velrovan.mvvmfast.base.AppBaseActivity

/**
 * A search page: the input (filled with search_key), the page that search_index routes to until a
 * search is made, then the page that search_content routes to, given the key. Each page gets its
 * bundle (search_index_bundle, search_content_bundle) as arguments. direct_search searches at once;
 * can_show_keyboard opens the keyboard otherwise.
 */
@Route(path = "/middleware/search/activity")
class SearchContentActivity : AppBaseActivity<ActivitySearchContentBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        val input = binding.searchTop.edInput
        input.setText(intent.getStringExtra("search_key"))
        binding.searchTop.icBack.setOnClickListener { finish() }
        binding.searchTop.textCancel.setOnClickListener { finish() }
        // Returns true, consuming the action, only for the search key; other actions get the
        // default handling.
        input.setOnEditorActionListener { _, actionId, _ ->
            (actionId == EditorInfo.IME_ACTION_SEARCH).also { if (it) search() }
        }
        // With no search_index path nothing is placed and the container stays empty.
        showPage(R.id.searchIndex, intent.getStringExtra("search_index"), intent.getBundleExtra("search_index_bundle"))
        if (intent.getBooleanExtra("direct_search", false)) {
            search()
        } else if (intent.getBooleanExtra("can_show_keyboard", false)) {
            KeyboardUtils.showSoftInput(input)
        }
    }

    /** Shows the search_content page for the typed key in place of the index page. */
    private fun search() {
        // The intent's bundle is copied, so adding the key leaves it unchanged between searches;
        // with none, an empty bundle is used.
        val args = Bundle(intent.getBundleExtra("search_content_bundle") ?: Bundle())
        args.putString("search_key", binding.searchTop.edInput.text.toString())
        showPage(R.id.searchContent, intent.getStringExtra("search_content"), args)
        binding.searchIndex.isVisible = false
    }

    /** Puts the fragment that [path] routes to, with [args], into [container]. */
    private fun showPage(container: Int, path: String?, args: Bundle?) {
        // A null path, or a route that yields anything other than a Fragment, leaves the container
        // as it was.
        val page = path?.let { ARouter.getInstance().build(it).with(args).navigation(this) } as? Fragment ?: return
        // replace drops the previous fragment, so each new search swaps in a fresh content page.
        supportFragmentManager.commit { replace(container, page) }
    }

    override fun initData() {
    }

    override fun getData() {
    }
}
