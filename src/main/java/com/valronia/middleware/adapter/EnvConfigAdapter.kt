/*
 * Binds a list of H5InputUrl items into rows whose url input offers stored urls from a dropdown,
 * each candidate list loaded through a DAO that DataLayerCenter supplies lazily on first use. The
 * row position chooses the store: row 0 uses base urls, row 1 file urls, and every later row H5
 * urls keyed by the item's index. Picking a candidate writes it into the item's url and rebinds
 * that row. Removing a candidate launches a suspend delete on AppRuntimeScope that drops a
 * matching stored entity.
 */
package com.valronia.middleware.adapter

import android.content.Context
import android.view.ViewGroup
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.DataBindingHolder
import com.valronia.middleware.R
import com.valronia.middleware.bean.H5InputUrl
import com.valronia.middleware.dao.BaseUrlDao
import com.valronia.middleware.dao.FileUrlDao
import com.valronia.middleware.dao.H5UrlDao
import com.valronia.middleware.databinding.ItemEnvConfigBinding
import com.valronia.middleware.extend.AppRuntimeScope.INSTANCE as AppRuntimeScope
import com.valronia.middleware.factory.DataLayerCenter
import kotlinx.coroutines.launch

class EnvConfigAdapter() : BaseQuickAdapter<H5InputUrl, DataBindingHolder<ItemEnvConfigBinding>>() {
    private val baseUrlDao: BaseUrlDao by lazy { DataLayerCenter.getInstance(BaseUrlDao::class.java) }
    private val fileUrlDao: FileUrlDao by lazy { DataLayerCenter.getInstance(FileUrlDao::class.java) }
    private val h5UrlDao: H5UrlDao by lazy { DataLayerCenter.getInstance(H5UrlDao::class.java) }

    override fun onBindViewHolder(holder: DataBindingHolder<ItemEnvConfigBinding>, position: Int, item: H5InputUrl?) {
        val binding = holder.binding
        binding.bean = item
        // Applies the bean at once instead of on the next frame, so the row already shows the
        // item's current url when the adapter is set below.
        binding.executePendingBindings()

        // The choice depends on position, not on the item: for example, an item at position 2 with
        // index 3 gets candidates from h5UrlDao.findUrls(3), while positions 0 and 1 ignore the
        // index.
        when(position){
            0 -> {
                binding.inputUrl.setAdapter(ContainableCandidateAdapter(
                    onCandidateRequest = ::findBaseByKeyword,
                    onRemoveCandidate = { keyword ->
                        AppRuntimeScope.launch {
                            // delBaseByKeyword is a suspend function, so the delete must run
                            // inside a coroutine.
                            delBaseByKeyword(keyword)
                        }
                    },
                    onBindText = { text ->
                        item?.url = text
                        notifyItemChanged(position)
                        binding.inputUrl.dismissDropDown()
                    }
                ))
            }
            1 -> {
                binding.inputUrl.setAdapter(ContainableCandidateAdapter(
                    onCandidateRequest = ::findFileBaseByKeyword,
                    onRemoveCandidate = { keyword ->
                        AppRuntimeScope.launch {
                            delFileBaseByKeyword (keyword)
                        }
                    },
                    onBindText = { text ->
                        item?.url = text
                        notifyItemChanged(position)
                        binding.inputUrl.dismissDropDown()
                    }
                ))
            }
            else -> {
                // A null item falls back to index 0 when loading candidates, but its remove
                // callback below does nothing.
                binding.inputUrl.setAdapter(ContainableCandidateAdapter(
                    onCandidateRequest = {
                        h5UrlDao.findUrls(item?.index ?: 0)
                    },
                    onRemoveCandidate = { keyword ->
                        item?.let {
                            AppRuntimeScope.launch {
                                delByKeyword(it.index, keyword)
                            }
                        }
                    },
                    onBindText = { text ->
                        item?.url = text
                        notifyItemChanged(position)
                        binding.inputUrl.dismissDropDown()
                    }
                ))
            }
        }
        // Set on every bind, after the adapter is replaced.
        binding.inputUrl.setThreshold(0)
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): DataBindingHolder<ItemEnvConfigBinding> {
        // viewType is not consulted; every row inflates item_env_config.
        return DataBindingHolder(R.layout.item_env_config, parent
        )
    }

    // The keyword is not applied; all stored urls are returned as candidates.
    private fun findBaseByKeyword(keyword: CharSequence = "") = baseUrlDao.findUrls()

    // The keyword is not applied; all stored urls are returned as candidates.
    private fun findFileBaseByKeyword(keyword: CharSequence = "") = fileUrlDao.findUrls()

    /**
     * Deletes only the first H5 entity of this type whose url equals keyword; further duplicates
     * stay, and no match deletes nothing.
     */
    private suspend fun delByKeyword(type: Int, keyword: CharSequence) {
        h5UrlDao.findAllUrl(type).firstOrNull { it.url == keyword}?.let {
            h5UrlDao.delByEntity(it)
        }
    }


    /**
     * Same first-match rule as delByKeyword, applied to the base url store.
     */
    private suspend fun delBaseByKeyword(keyword: CharSequence){
       baseUrlDao.findAllBaseUrl().firstOrNull { it.url == keyword }?.let {
            baseUrlDao.delByEntity(it)
        }
    }

    /**
     * Same first-match rule, applied to the file url store.
     */
    private suspend fun delFileBaseByKeyword(keyword: CharSequence){
        fileUrlDao.findAllUrl().firstOrNull { it.url == keyword }?.let {
            fileUrlDao.delByEntity(it)
        }
    }

}
