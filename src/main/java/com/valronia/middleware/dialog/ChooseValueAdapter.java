/*
 * Binds a list of strings into rows inflated from item_choose_value, writing each string into the
 * tv_value text view, and registers an item click listener once the adapter is attached to a
 * RecyclerView.
 */
package com.valronia.middleware.dialog;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valronia.middleware.R;

public final class ChooseValueAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    @Override
    public final void convert(BaseViewHolder holder, String item) {
        // The item string is shown as it is, with no formatting.
        holder.setText(R.id.tv_value, item);
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        setOnItemClickListener((adapter, view, position) -> {
        });
    }

    protected ChooseValueAdapter() {
        super(R.layout.item_choose_value);
    }
}
