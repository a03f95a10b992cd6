/*
 * Wraps dialog_common_wheel_choose_layout: a ShapeConstraintLayout root holding a title, a confirm
 * text view and a WheelView. bind resolves tv_confirm, tv_title and ww_value in that order and
 * returns a binding only when all three are present. A failed lookup ends the block, and the
 * resource name of that id goes into a NullPointerException. inflate always inflates detached and
 * adds the root to the parent only when asked.
 */
package com.valronia.middleware.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.velrovan.mvvmfast.ktx.LifecycleKt;
import androidx.viewbinding.ViewBinding;

import com.allen.library.shape.ShapeConstraintLayout;
import com.github.gzuliyujiang.wheelview.widget.WheelView;
import com.valronia.middleware.R;

public final class DialogCommonWheelChooseLayoutBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as WheelView, so the view under ww_value must be that class or a subclass for the cast
   * in bind to succeed.
   */
  @NonNull
  public final WheelView wwValue;

  private DialogCommonWheelChooseLayoutBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull TextView tvConfirm, @NonNull TextView tvTitle, @NonNull WheelView wwValue) {
    this.rootView = rootView;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
    this.wwValue = wwValue;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonWheelChooseLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonWheelChooseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_common_wheel_choose_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonWheelChooseLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Example: if tv_confirm and tv_title are found but ww_value is absent, id is R.id.ww_value
    // when the block is left, so that is the name resolved below.
    missingId: {
      id = R.id.tv_confirm;
      TextView tvConfirm = (TextView) LifecycleKt.findChildViewById(id, rootView);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) LifecycleKt.findChildViewById(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.ww_value;
      WheelView wwValue = (WheelView) LifecycleKt.findChildViewById(id, rootView);
      if (wwValue == null) {
        break missingId;
      }

      return new DialogCommonWheelChooseLayoutBinding((ShapeConstraintLayout) rootView, tvConfirm,
          tvTitle, wwValue);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
