/*
 * Binds the dialog_general_layout, whose ShadowConstraintLayout root holds four TextViews and two
 * plain Views. inflate creates the tree and calls bind, which fetches each child by ID in a fixed
 * order and stops at the first one missing. It then throws with that ID's resource name, and
 * otherwise builds the holder. The root is cast only when the holder is built, after every lookup
 * has succeeded.
 */
package com.valronia.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.velrovan.mvvmfast.ktx.LifecycleKt;
import androidx.viewbinding.ViewBinding;

import com.valronia.widget.R;
import com.valronia.widget.Shadow.ShadowConstraintLayout;

public final class DialogGeneralLayoutBinding implements ViewBinding {
  @NonNull
  private final ShadowConstraintLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as plain View, so bind does no cast here and any view class under that ID is accepted.
   */
  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewLine2;

  private DialogGeneralLayoutBinding(@NonNull ShadowConstraintLayout rootView,
      @NonNull TextView tvCancel, @NonNull TextView tvConfirm, @NonNull TextView tvContent,
      @NonNull TextView tvTitle, @NonNull View viewLine, @NonNull View viewLine2) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.viewLine = viewLine;
    this.viewLine2 = viewLine2;
  }

  @Override
  @NonNull
  public ShadowConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGeneralLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGeneralLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the layout root for bind. The parent only lends
    // layout params, and attachToParent true needs it non-null.
    View root = inflater.inflate(R.layout.dialog_general_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGeneralLayoutBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The lookup order decides which ID is reported. For example, if both tv_cancel and tv_title
      // are absent, the error names tv_cancel. A view found under an ID but of the wrong class
      // throws ClassCastException instead.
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

      id = R.id.tv_content;
      TextView tvContent = (TextView) LifecycleKt.findChildViewById(id, rootView);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) LifecycleKt.findChildViewById(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = LifecycleKt.findChildViewById(id, rootView);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.view_line2;
      View viewLine2 = LifecycleKt.findChildViewById(id, rootView);
      if (viewLine2 == null) {
        break missingId;
      }

      // All six lookups have passed at this point. A root that is not a ShadowConstraintLayout
      // throws ClassCastException only here.
      return new DialogGeneralLayoutBinding((ShadowConstraintLayout) rootView, tvCancel, tvConfirm,
          tvContent, tvTitle, viewLine, viewLine2);
    }
    // The break left id at the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
