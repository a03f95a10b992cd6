/*
 * Binds the dialog_custom_foot_layout. inflate builds the tree and hands it to bind, which casts
 * the root to ConstraintLayout and looks up tv_cancel under it. bind returns the holder when found
 * and otherwise throws a NullPointerException naming that ID.
 */
package com.valronia.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.velrovan.mvvmfast.ktx.LifecycleKt;
import androidx.viewbinding.ViewBinding;

import com.valronia.widget.R;

public final class DialogCustomFootLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView; both come from the single view passed to bind.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView tvCancel;

  private DialogCustomFootLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout root, @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.root = root;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCustomFootLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomFootLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout root because attachToRoot is false, and the parent only
    // lends layout params. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_custom_foot_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustomFootLayoutBinding bind(@NonNull View rootView) {
    ConstraintLayout root = (ConstraintLayout) rootView;

    int id;
    // A null result breaks out of this block, skipping the return and leaving id set to the ID
    // that was not found.
    missingId: {
      id = R.id.tv_cancel;
      TextView tvCancel = (TextView) LifecycleKt.findChildViewById(id, rootView);
      if (tvCancel == null) {
        break missingId;
      }

      return new DialogCustomFootLayoutBinding((ConstraintLayout) rootView, root, tvCancel);
    }
    // The numeric ID is turned into its resource name so the error says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
