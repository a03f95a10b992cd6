/*
 * Maps this module's four data-binding layouts to their bindings. getDataBinder turns a layout
 * resource id into a local code, checks the root view's tag against that layout's tag and builds
 * the matching binding. getLayoutId does the reverse, from tag to resource id. collectDependencies
 * names the mappers of the modules this one depends on, so a merged mapper can reach their layouts
 * as well.
 */
package com.valronia.middleware;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valronia.middleware.databinding.ActivityScanBindingImpl;
import com.valronia.middleware.databinding.DialogEditOrAddTabBindingImpl;
import com.valronia.middleware.databinding.ItemEditTabBindingImpl;
import com.valronia.middleware.databinding.ItemEnvConfigBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The middleware module's data-binding mapper: its data-binding layouts, found by the tag on
 * their root, and the bindings made for them.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local codes start at 1 because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder reads 0 as a layout it does not own.
   */
  private static final int LAYOUT_DIALOGEDITORADDTAB = 1;

  private static final int LAYOUT_ITEMEDITTAB = 2;

  private static final int LAYOUT_ITEMENVCONFIG = 3;

  private static final int LAYOUT_ACTIVITYSCAN = 4;

  /**
   * Sized for the four layouts: the keys are R.layout ids and the values are the codes above.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_edit_or_add_tab, LAYOUT_DIALOGEDITORADDTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_edit_tab, LAYOUT_ITEMEDITTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_env_config, LAYOUT_ITEMENVCONFIG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_scan, LAYOUT_ACTIVITYSCAN);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.item_edit_tab gives 2, while a layout id from another module gives 0
    // and falls through to null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // A binding can only be matched through the root's tag, so a view with no tag fails at
        // once.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_DIALOGEDITORADDTAB: {
          // A view of this layout with any other tag is rejected, not bound to the wrong fields.
          if ("layout/dialog_edit_or_add_tab_0".equals(tag)) {
            return new DialogEditOrAddTabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_edit_or_add_tab is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEDITTAB: {
          if ("layout/item_edit_tab_0".equals(tag)) {
            return new ItemEditTabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_edit_tab is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMENVCONFIG: {
          if ("layout/item_env_config_0".equals(tag)) {
            return new ItemEnvConfigBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_env_config is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSCAN: {
          if ("layout/activity_scan_0".equals(tag)) {
            return new ActivityScanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_scan is invalid. Received: " + tag);
        }
      }
    }
    // A null result lets a merged mapper go on to the next module's mapper.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Always null: this mapper never resolves bindings that span several root views.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same as a tag that is not known.
    if (tag == null) {
      return 0;
    }
    // The map lives in a nested class, so it is built only when getLayoutId first uses it.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 3 matches the three mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.velrovan.mvvmfast.DataBinderMapperImpl());
    result.add(new com.valronia.widget.DataBinderMapperImpl());
    return result;
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/dialog_edit_or_add_tab_0", R.layout.dialog_edit_or_add_tab);
      sKeys.put("layout/item_edit_tab_0", R.layout.item_edit_tab);
      sKeys.put("layout/item_env_config_0", R.layout.item_env_config);
      sKeys.put("layout/activity_scan_0", R.layout.activity_scan);
    }
  }
}
