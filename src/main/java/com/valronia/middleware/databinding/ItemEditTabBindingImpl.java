/*
 * Concrete binding for item_edit_tab that declares no variables: it maps a single view, tracks a
 * dirty flag under its own lock, and its executeBindings only clears that flag, so no view is ever
 * written after construction.
 */
package com.valronia.middleware.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.allen.library.SuperTextView;

public class ItemEditTabBindingImpl extends ItemEditTabBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  /**
   * Starts at -1 so every bit reads as dirty, and invalidateAll overwrites it with 1 before the
   * first pass.
   */
  private long mDirtyFlags = -1L;

  public ItemEditTabBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // With a count of 1, mapBindings returns a one-slot array whose index 0 holds the
    // SuperTextView that becomes tvTabName.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  private ItemEditTabBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.allen.library.SuperTextView) bindings[0]
        );
    // Clears the view's tag once it has been mapped.
    this.tvTabName.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and schedules the first pass; until executeBindings runs,
    // hasPendingBindings reports true.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // Returns true for every variableId, so any variable is accepted and then ignored.
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        // Clearing under the same lock that invalidateAll uses makes hasPendingBindings return
        // false after this pass.
        mDirtyFlags = 0;
    }
  }
}
