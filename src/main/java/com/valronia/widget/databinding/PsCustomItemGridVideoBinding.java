/*
 * Gives typed access to the ps_custom_item_grid_video layout: a square cell with a check control,
 * a mask image, a picture, a check label and a duration label. A caller gets the binding from
 * either inflate method, which routes through bind, or calls bind on an existing root. The binding
 * holds final references only. bind fails with a NullPointerException naming the first required
 * child it cannot resolve.
 */
package com.valronia.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.velrovan.mvvmfast.ktx.LifecycleKt;
import androidx.viewbinding.ViewBinding;

import com.valronia.widget.R;
import com.luck.picture.lib.widget.MediumBoldTextView;
import com.luck.picture.lib.widget.SquareRelativeLayout;

public final class PsCustomItemGridVideoBinding implements ViewBinding {
  @NonNull
  private final SquareRelativeLayout rootView;

  @NonNull
  public final View btnCheck;

  @NonNull
  public final ImageView ivMask;

  @NonNull
  public final ImageView ivPicture;

  @NonNull
  public final MediumBoldTextView tvCheck;

  @NonNull
  public final MediumBoldTextView tvDuration;

  private PsCustomItemGridVideoBinding(@NonNull SquareRelativeLayout rootView,
      @NonNull View btnCheck, @NonNull ImageView ivMask, @NonNull ImageView ivPicture,
      @NonNull MediumBoldTextView tvCheck, @NonNull MediumBoldTextView tvDuration) {
    this.rootView = rootView;
    this.btnCheck = btnCheck;
    this.ivMask = ivMask;
    this.ivPicture = ivPicture;
    this.tvCheck = tvCheck;
    this.tvDuration = tvDuration;
  }

  @Override
  @NonNull
  public SquareRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PsCustomItemGridVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating against the parent without attaching lets the root take the parent's layout
   * parameters. Adding it afterwards, only when asked, keeps the returned root the layout's own
   * view in both cases.
   */
  @NonNull
  public static PsCustomItemGridVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ps_custom_item_grid_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PsCustomItemGridVideoBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its id before the lookup, so breaking out of the block leaves id pointing
    // at the missing view. For example, with iv_mask missing, the checks stop there and the later
    // ivPicture, tvCheck and tv_duration lookups never run.
    missingId: {
      id = R.id.btnCheck;
      View btnCheck = LifecycleKt.findChildViewById(id, rootView);
      if (btnCheck == null) {
        break missingId;
      }

      id = R.id.iv_mask;
      ImageView ivMask = (ImageView) LifecycleKt.findChildViewById(id, rootView);
      if (ivMask == null) {
        break missingId;
      }

      id = R.id.ivPicture;
      ImageView ivPicture = (ImageView) LifecycleKt.findChildViewById(id, rootView);
      if (ivPicture == null) {
        break missingId;
      }

      id = R.id.tvCheck;
      MediumBoldTextView tvCheck = (MediumBoldTextView) LifecycleKt.findChildViewById(id, rootView);
      if (tvCheck == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      MediumBoldTextView tvDuration = (MediumBoldTextView) LifecycleKt.findChildViewById(id, rootView);
      if (tvDuration == null) {
        break missingId;
      }

      // The cast requires the root to be a SquareRelativeLayout and throws ClassCastException
      // otherwise; the child casts likewise require each id to resolve to the declared view type.
      return new PsCustomItemGridVideoBinding((SquareRelativeLayout) rootView, btnCheck, ivMask,
          ivPicture, tvCheck, tvDuration);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
