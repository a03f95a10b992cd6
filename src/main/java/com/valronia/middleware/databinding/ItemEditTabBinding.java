/*
 * Gives typed access to the SuperTextView in layout item_edit_tab, either by inflating that layout
 * or by wrapping a view that has already been inflated. Every factory below ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.item_edit_tab, and the
 * overloads that take no component pass null for it.
 */
package com.valronia.middleware.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.allen.library.SuperTextView;
import com.valronia.middleware.R;

public abstract class ItemEditTabBinding extends ViewDataBinding {
  /**
   * The one view this binding exposes; the concrete subclass fills it in from its view map.
   */
  public final SuperTextView tvTabName;

  public ItemEditTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SuperTextView tvTabName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTabName = tvTabName;
  }

  /**
   * Passes a null component, so the layout is inflated with no DataBindingComponent.
   */
  public static ItemEditTabBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, null);
  }

  @Deprecated
  public static ItemEditTabBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent, Object component) {
    // Whether the new root is added to parent is left to inflateInternal, which receives
    // attachToParent as given.
    return ViewDataBinding.<ItemEditTabBinding>inflateInternal(inflater, R.layout.item_edit_tab, parent, attachToParent, component);
  }

  public static ItemEditTabBinding inflate(LayoutInflater inflater) {
    // The cast to Object picks the two-argument component overload instead of the
    // LayoutInflater/ViewGroup one.
    return inflate(inflater, (Object) null);
  }

  @Deprecated
  public static ItemEditTabBinding inflate(LayoutInflater inflater, Object component) {
    // Uses a null parent and attachToParent false, so the returned root is not placed in any view
    // group.
    return ViewDataBinding.<ItemEditTabBinding>inflateInternal(inflater, R.layout.item_edit_tab, null, false, component);
  }

  public static ItemEditTabBinding bind(View view) {
    return bind(view, null);
  }

  @Deprecated
  public static ItemEditTabBinding bind(View view, Object component) {
    // The result of the inherited bind is cast here, so the view must have been inflated from
    // item_edit_tab.
    return (ItemEditTabBinding)bind(component, view, R.layout.item_edit_tab);
  }
}
