/*
 * Wraps dialog_common_wheel_choose_ym_layout: a ShapeConstraintLayout root with cancel, confirm
 * and title text views and a DateWheelLayout picker. Both inflate paths inflate detached, add the
 * root to the given parent only when asked, and pass it to bind. bind checks tv_cancel,
 * tv_confirm, tv_title and ww_value in that order. All four must be found for an instance to be
 * returned; otherwise a NullPointerException names the first one that was not.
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
import com.github.gzuliyujiang.wheelpicker.widget.DateWheelLayout;
import com.valronia.middleware.R;

public final class DialogCommonWheelChooseYmLayoutBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTitle;

  /**
   * Same id as the single wheel dialog's field but typed DateWheelLayout here, because each
   * binding casts against the views of its own layout.
   */
  @NonNull
  public final DateWheelLayout wwValue;

  private DialogCommonWheelChooseYmLayoutBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull TextView tvCancel, @NonNull TextView tvConfirm, @NonNull TextView tvTitle,
      @NonNull DateWheelLayout wwValue) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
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
  public static DialogCommonWheelChooseYmLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonWheelChooseYmLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_common_wheel_choose_ym_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonWheelChooseYmLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Unlike the single wheel dialog, this layout also requires tv_cancel, and it is checked
    // first. A layout lacking both tv_cancel and tv_confirm therefore reports tv_cancel.
    missingId: {
      id = R.id.tv_cancel;
      TextView tvCancel = (TextView) LifecycleKt.findChildViewById(id, rootView);
      if (tvCancel == null) {
        break missingId;
      }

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
      DateWheelLayout wwValue = (DateWheelLayout) LifecycleKt.findChildViewById(id, rootView);
      if (wwValue == null) {
        break missingId;
      }

      // The root cast requires a ShapeConstraintLayout; any other root type throws
      // ClassCastException.
      return new DialogCommonWheelChooseYmLayoutBinding((ShapeConstraintLayout) rootView, tvCancel,
          tvConfirm, tvTitle, wwValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
