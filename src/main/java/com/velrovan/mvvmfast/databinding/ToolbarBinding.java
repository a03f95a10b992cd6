/*
 * Wraps the layout toolbar, whose root view is itself a CommonTitleBar. bind looks up no children:
 * it checks rootView for null and casts it, so rootView and titlebar both refer to the same
 * object.
 */
package com.velrovan.mvvmfast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velrovan.mvvmfast.R;
import com.velrovan.mvvmfast.view.CommonTitleBar;

public final class ToolbarBinding implements ViewBinding {
  @NonNull
  private final CommonTitleBar rootView;

  @NonNull
  public final CommonTitleBar titlebar;

  private ToolbarBinding(@NonNull CommonTitleBar rootView, @NonNull CommonTitleBar titlebar) {
    this.rootView = rootView;
    this.titlebar = titlebar;
  }

  @Override
  @NonNull
  public CommonTitleBar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated unattached and, when requested, added to parent afterwards, so bind
    // always gets the CommonTitleBar rather than the parent.
    View root = inflater.inflate(R.layout.toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarBinding bind(@NonNull View rootView) {
    // An explicit check is needed here because there are no child lookups to fail on a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the view passed to bind is not a CommonTitleBar.
    CommonTitleBar titlebar = (CommonTitleBar) rootView;

    return new ToolbarBinding((CommonTitleBar) rootView, titlebar);
  }
}
