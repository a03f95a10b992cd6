/*
 * Suggestion adapter whose filter ignores the typed text: on every pass it reads all urls from a
 * fresh cursor and replaces the list shown with them. The query runs on the Filter's worker
 * thread, and publishResults replaces fittedList on the main thread before it notifies the view.
 */
package com.valronia.middleware.adapter

import android.database.Cursor
import android.widget.Filter
import android.widget.Filterable

/**
 * Suggestions for an address input: the urls in the cursor that onCandidateRequest gives. A tap
 * on one hands it to onBindText; deleting one hands it to onRemoveCandidate.
 */
class ContainableCandidateAdapter(
    val onCandidateRequest: () -> Cursor,
    onRemoveCandidate: (String) -> Unit,
    onBindText: (String) -> Unit,
) : AbstractCandidateAdapter(
        // The click callback is passed before the choose callback, the reverse of this
        // constructor's order.
        0, { onBindText(it as String) }, { onRemoveCandidate(it as String) }
), Filterable {
        // The filter calls back into this adapter, and getFilter always returns this same
        // instance.
    private val candidateFilter = object : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            // use closes the cursor even if reading fails; the constraint is never applied, so
            // every stored url is offered.
            val urls = onCandidateRequest().use { cursor ->
                val column = cursor.getColumnIndexOrThrow("url")
                // Reads until moveToNext returns false, so three rows give three strings. A null
                // url cell also ends the sequence, and the rows after it are not read.
                generateSequence { if (cursor.moveToNext()) cursor.getString(column) else null }.toList()
            }
            return FilterResults().apply {
                values = urls
                count = urls.size
            }
        }

        // A query that failed comes back with no values.
        override fun publishResults(constraint: CharSequence?, results: FilterResults) {
            // Clearing and then adding replaces the list as a whole instead of merging into it.
            fittedList.clear()
            @Suppress("UNCHECKED_CAST")
            fittedList.addAll(results.values as? List<String> ?: emptyList())
            notifyDataSetChanged()
        }
    }

    override fun getFilter(): Filter = candidateFilter
}
