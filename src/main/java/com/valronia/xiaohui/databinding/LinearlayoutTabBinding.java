/*
 * View binding for the linearlayout_tab layout, which binds a tab image and a tab name inside a
 * LinearLayout root. bind exposes the root a second time as llBottom, then requires tab_image and
 * tab_name, throwing a NullPointerException that names the first one not found.
 */
package com.valronia.xiaohui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.velrovan.mvvmfast.ktx.LifecycleKt;
import androidx.viewbinding.ViewBinding;

import com.valronia.xiaohui.R;

public final class LinearlayoutTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final ImageView tabImage;

  @NonNull
  public final TextView tabName;

  private LinearlayoutTabBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llBottom,
      @NonNull ImageView tabImage, @NonNull TextView tabName) {
    this.rootView = rootView;
    this.llBottom = llBottom;
    this.tabImage = tabImage;
    this.tabName = tabName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinearlayoutTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinearlayoutTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true and a null parent, addView throws; otherwise the root is added to
    // parent after inflation.
    View root = inflater.inflate(R.layout.linearlayout_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinearlayoutTabBinding bind(@NonNull View rootView) {
    int id;
    // The cast happens before any id is set, so a root that is not a LinearLayout throws
    // ClassCastException rather than reaching the missing-id message.
    missingId: {
      // The root view itself is the bottom layout
      LinearLayout llBottom = (LinearLayout) rootView;

      id = R.id.tab_image;
      ImageView tabImage = (ImageView) LifecycleKt.findChildViewById(id, rootView);
      if (tabImage == null) {
        break missingId;
      }

      id = R.id.tab_name;
      TextView tabName = (TextView) LifecycleKt.findChildViewById(id, rootView);
      if (tabName == null) {
        break missingId;
      }

      // rootView and llBottom are the same object, so getRoot() and llBottom give one view.
      return new LinearlayoutTabBinding((LinearLayout) rootView, llBottom, tabImage, tabName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
