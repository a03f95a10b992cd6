/*
 * Saves the environment chosen on the config screens through three DAOs from DataLayerCenter. The
 * API host, the picture host and each H5 row all go through applyOnly. It marks matching stored
 * entries applied, unmarks the rest and inserts a fresh entry when nothing matched. All writes run
 * one after another in a single viewModelScope coroutine, and done comes last.
 */
package com.valronia.middleware.model

import androidx.lifecycle.viewModelScope
import com.valronia.middleware.bean.BaseUrlEntry
import com.valronia.middleware.bean.FileUrlEntry
import com.valronia.middleware.bean.H5InputUrl
import com.valronia.middleware.bean.H5UrlEntry
import com.valronia.middleware.dao.BaseUrlDao
import com.valronia.middleware.dao.EntryDao
import com.valronia.middleware.dao.FileUrlDao
import com.valronia.middleware.dao.H5UrlDao
import com.valronia.middleware.factory.DataLayerCenter
import com.velrovan.mvvmfast.base.BaseViewModel
import kotlinx.coroutines.launch

/** The environment and tab config screens' model: what it saves, WelcomeViewModel applies at the next start. */
class ConfigViewModel : BaseViewModel() {
    private val baseUrlDao by lazy { DataLayerCenter.getInstance<BaseUrlDao>() }
    private val fileUrlDao by lazy { DataLayerCenter.getInstance<FileUrlDao>() }
    private val h5UrlDao by lazy { DataLayerCenter.getInstance<H5UrlDao>() }

    /**
     * Stores [url] (the API host), [pictureUrl] and each of [rows] (the home page, index 0, and the
     * tabs, index 2 and up: the index is the entry's type, the suffix its dir) as the applied entry
     * of its kind; earlier entries stay as suggestions, no longer applied. Then runs [done].
     */
    fun saveEnvConfig(url: String, pictureUrl: String, rows: List<H5InputUrl>, done: () -> Unit) {
        viewModelScope.launch {
            // E.g. stored A (applied) and B with url B: A becomes unapplied, B applied, nothing
            // inserted. With url C, A is unapplied, B is left as is and C is inserted.
            applyOnly(baseUrlDao, baseUrlDao.findAllBaseUrl(), { it.url == url }, BaseUrlEntry(0, url, null, true)) { entry, applied ->
                entry.copy(isApply = applied)
            }
            applyOnly(fileUrlDao, fileUrlDao.findAllUrl(), { it.url == pictureUrl }, FileUrlEntry(0, pictureUrl, null, true)) { entry, applied ->
                entry.copy(isApply = applied)
            }
            rows.forEach { row ->
                val page = H5UrlEntry(0, row.url, row.name, true, row.index, row.suffix)
                // Only stored rows of row.index are compared. A match is replaced by page under
                // its own id, taking the row's name and suffix.
                applyOnly(h5UrlDao, h5UrlDao.findAllUrl(row.index), { it.url == row.url }, page) { entry, applied ->
                    if (applied) page.copy(id = entry.id) else entry.copy(isApply = false)
                }
            }
            done()
        }
    }

    /**
     * Leaves the [stored] entries that are [wanted] applied (in [applied]'s form) and the others
     * not; adds [entry] when none is wanted.
     */
    private suspend fun <T> applyOnly(
        dao: EntryDao<T>, stored: List<T>, wanted: (T) -> Boolean, entry: T, applied: (T, Boolean) -> T
    ) {
        // An update is written only when the entry changed by equals. Every matching entry is
        // applied, so duplicates end up applied together.
        stored.forEach { old -> applied(old, wanted(old)).let { if (it != old) dao.update(it) } }
        if (stored.none(wanted)) dao.insert(entry)
    }
}
