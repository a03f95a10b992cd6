/*
 * Wraps dialog_common_single_choose_layout: a ShapeLinearLayout root with a recycler for the
 * choices and a cancel text view. The inflate overloads funnel into bind, which finds rv_content
 * and then tv_cancel. It either returns a binding holding both or throws a NullPointerException
 * carrying the resource name of the missing id.
 */
package com.valronia.middleware.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.velrovan.mvvmfast.ktx.LifecycleKt;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.allen.library.shape.ShapeLinearLayout;
import com.valronia.middleware.R;

public final class DialogCommonSingleChooseLayoutBinding implements ViewBinding {
  @NonNull
  private final ShapeLinearLayout rootView;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final TextView tvCancel;

  private DialogCommonSingleChooseLayoutBinding(@NonNull ShapeLinearLayout rootView,
      @NonNull RecyclerView rvContent, @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.rvContent = rvContent;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonSingleChooseLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no parent to generate layout params from, so the root's
    // XML layout attributes are not applied until a caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonSingleChooseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_common_single_choose_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonSingleChooseLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The lookups run in declaration order, so only the first missing view is reported even when
    // both are absent.
    missingId: {
      id = R.id.rv_content;
      RecyclerView rvContent = (RecyclerView) LifecycleKt.findChildViewById(id, rootView);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = (TextView) LifecycleKt.findChildViewById(id, rootView);
      if (tvCancel == null) {
        break missingId;
      }

      // The root must be a ShapeLinearLayout, matching the private field's type.
      return new DialogCommonSingleChooseLayoutBinding((ShapeLinearLayout) rootView, rvContent,
          tvCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
