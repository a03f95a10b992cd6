/*
 * Binds one grid cell layout: a SquareRelativeLayout root holding a check area, a mask image, a
 * picture, a check label and a duration label. inflate creates the cell from the layout resource
 * and hands its root to bind. bind resolves the five children by id and returns a binding whose
 * final fields give direct access to them.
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

public final class PsCustomItemGridAudioBinding implements ViewBinding {
  @NonNull
  private final SquareRelativeLayout rootView;

  /**
   * btnCheck is held as a plain View, so the layout can use any view type at R.id.btnCheck without
   * a cast failing.
   */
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

  private PsCustomItemGridAudioBinding(@NonNull SquareRelativeLayout rootView,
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
  public static PsCustomItemGridAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // Used when the cell is created without a container; the root is not attached and gets no
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PsCustomItemGridAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching sizes the cell for that container, while any
    // add to the parent happens only below, and only if requested.
    View root = inflater.inflate(R.layout.ps_custom_item_grid_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PsCustomItemGridAudioBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // The ids mix forms such as btnCheck and iv_mask, and each lookup uses the exact R.id name
      // shown.
      id = R.id.btnCheck;
      View btnCheck = LifecycleKt.findChildViewById(id, rootView);
      if (btnCheck == null) {
        break missingId;
      }

      id = R.id.iv_mask;
      ImageView ivMask = (ImageView) LifecycleKt.findChildViewById(id, rootView);
      if (ivMask == null) {
        // If iv_mask is missing, the picture, check and duration lookups are skipped and the
        // exception names iv_mask.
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

      // The root must be a SquareRelativeLayout; any other root type throws ClassCastException
      // after all five children were found.
      return new PsCustomItemGridAudioBinding((SquareRelativeLayout) rootView, btnCheck, ivMask,
          ivPicture, tvCheck, tvDuration);
    }
    // Control reaches this line only after a break, so id holds the first id whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
