/*
 * Data binding mapper for the app module that delegates to six module mappers and holds no layouts
 * of its own. Both getDataBinder overloads look the layout id up in INTERNAL_LAYOUT_ID_LOOKUP,
 * demand a tagged root view when the id maps to a positive value, and return null in every case;
 * getLayoutId resolves a tag through InnerLayoutIdLookup.
 */
package com.valronia.xiaohui;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // Capacity 6 matches the six mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.velrovan.mvvmfast.DataBinderMapperImpl());
    result.add(new com.valronia.home.DataBinderMapperImpl());
    result.add(new com.valronia.middleware.DataBinderMapperImpl());
    result.add(new com.valronia.mine.DataBinderMapperImpl());
    result.add(new com.valronia.widget.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get yields 0 for an unmapped id, so only a mapped, positive layout id
    // triggers the tag check.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
        if (view.getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
    }
    return null;
  }

  @Override
  public final int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // A tag absent from sKeys gives null, which maps to 0 just like a null tag.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // An empty array returns null before views[0] is read, which would otherwise throw.
    if (views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
        if (views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
    }
    return null;
  }

  private static class InnerLayoutIdLookup {
    public static final HashMap<String,Integer> sKeys = new HashMap<String,Integer>(0);
  }
}
