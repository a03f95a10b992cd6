/*
 * Adapter that pairs each KeyWordList.KeyWord item with an ItemSearchKeyBinding row; convert runs
 * for each row and fetches that row's binding from the holder.
 */
package com.valronia.middleware.adapter;

import androidx.annotation.NonNull;

import com.velrovan.mvvmfast.ktx.BindingQuickAdapter;
import com.valronia.middleware.bean.KeyWordList;
import com.valronia.middleware.databinding.ItemSearchKeyBinding;

public final class SearchRecommendedAdapter extends BindingQuickAdapter<KeyWordList.KeyWord, ItemSearchKeyBinding> {
    @Override
    public void convert(@NonNull BaseBindingHolder holder, KeyWordList.KeyWord item) {
        ItemSearchKeyBinding viewBinding = holder.getViewBinding();
    }
}
