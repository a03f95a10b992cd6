/*
 * Binds the invitation dialog layout, whose root is a ShapeLinearLayout, exposing six required
 * children as typed fields. Callers either inflate the layout through one of the inflate
 * overloads, both ending in bind, or pass an already inflated root to bind. bind checks the
 * children in declaration order and builds the binding only when all six are found. Otherwise it
 * throws on the first one absent.
 */
package com.valronia.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.velrovan.mvvmfast.ktx.LifecycleKt;
import androidx.viewbinding.ViewBinding;

import com.allen.library.shape.ShapeButton;
import com.allen.library.shape.ShapeLinearLayout;
import com.valronia.mine.R;

public final class DialogInvitationLayoutBinding implements ViewBinding {
  @NonNull
  private final ShapeLinearLayout rootView;

  @NonNull
  public final EditText editCode;

  @NonNull
  public final ShapeButton sbAgree;

  @NonNull
  public final ShapeButton sbRefuse;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvName;

  /**
   * Stores references only; all validation happens in bind before this is called.
   */
  private DialogInvitationLayoutBinding(@NonNull ShapeLinearLayout rootView,
      @NonNull EditText editCode, @NonNull ShapeButton sbAgree, @NonNull ShapeButton sbRefuse,
      @NonNull TextView tvDesc, @NonNull TextView tvError, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.editCode = editCode;
    this.sbAgree = sbAgree;
    this.sbRefuse = sbRefuse;
    this.tvDesc = tvDesc;
    this.tvError = tvError;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInvitationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInvitationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the inflater size the root for that container;
    // addView below does the attaching. This requires a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.dialog_invitation_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInvitationLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id kept for the error message.
    int id;
    // Each lookup first records its id, so breaking out leaves id set to the view that was not
    // found. For example, if tv_error is absent, the first four views are found, and the message
    // then names tv_error.
    missingId: {
      id = R.id.edit_code;
      EditText editCode = (EditText) LifecycleKt.findChildViewById(id, rootView);
      if (editCode == null) {
        break missingId;
      }

      id = R.id.sb_agree;
      // Cast to ShapeButton, so a view with this id of another widget class throws
      // ClassCastException.
      ShapeButton sbAgree = (ShapeButton) LifecycleKt.findChildViewById(id, rootView);
      if (sbAgree == null) {
        break missingId;
      }

      id = R.id.sb_refuse;
      ShapeButton sbRefuse = (ShapeButton) LifecycleKt.findChildViewById(id, rootView);
      if (sbRefuse == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = (TextView) LifecycleKt.findChildViewById(id, rootView);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = (TextView) LifecycleKt.findChildViewById(id, rootView);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) LifecycleKt.findChildViewById(id, rootView);
      if (tvName == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null values.
      return new DialogInvitationLayoutBinding((ShapeLinearLayout) rootView, editCode, sbAgree,
          sbRefuse, tvDesc, tvError, tvName);
    }
    // Runs only after a break, when id holds the failing lookup's resource id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
