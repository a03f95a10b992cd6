/*
 * Wraps dialog_privacy_agreement_layout: a ShapeLinearLayout root with an icon, agree and refuse
 * buttons, a name and two description text views. Both inflate overloads inflate detached, attach
 * to the parent only when asked, and then call bind. bind resolves the six ids in a fixed order
 * and returns an instance only when every one is found. Otherwise the first missing id is turned
 * into its resource name and thrown in a NullPointerException. The root stays private behind
 * getRoot, and the six children are exposed as final fields.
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

import com.allen.library.shape.ShapeButton;
import com.allen.library.shape.ShapeLinearLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.valronia.middleware.R;

public final class DialogPrivacyAgreementLayoutBinding implements ViewBinding {
  @NonNull
  private final ShapeLinearLayout rootView;

  /**
   * Typed ShapeableImageView, so the view under imageIcon2 must be that class or a subclass, or
   * the cast in bind throws ClassCastException.
   */
  @NonNull
  public final ShapeableImageView imageIcon2;

  /**
   * The two buttons share the ShapeButton type but have separate ids, sb_agree and sb_refuse, and
   * each is checked on its own.
   */
  @NonNull
  public final ShapeButton sbAgree;

  @NonNull
  public final ShapeButton sbRefuse;

  @NonNull
  public final TextView tvDesc2;

  @NonNull
  public final TextView tvDesc3;

  @NonNull
  public final TextView tvName;

  private DialogPrivacyAgreementLayoutBinding(@NonNull ShapeLinearLayout rootView,
      @NonNull ShapeableImageView imageIcon2, @NonNull ShapeButton sbAgree,
      @NonNull ShapeButton sbRefuse, @NonNull TextView tvDesc2, @NonNull TextView tvDesc3,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.imageIcon2 = imageIcon2;
    this.sbAgree = sbAgree;
    this.sbRefuse = sbRefuse;
    this.tvDesc2 = tvDesc2;
    this.tvDesc3 = tvDesc3;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrivacyAgreementLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrivacyAgreementLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout's own root, which bind needs as the starting point
    // of its search. Attaching to the parent is done afterwards and only on request.
    View root = inflater.inflate(R.layout.dialog_privacy_agreement_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrivacyAgreementLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Example: if sb_agree is found and sb_refuse is not, the block ends with id equal to
    // R.id.sb_refuse, and the three text views are never looked up.
    missingId: {
      id = R.id.imageIcon2;
      ShapeableImageView imageIcon2 = (ShapeableImageView) LifecycleKt.findChildViewById(id, rootView);
      if (imageIcon2 == null) {
        break missingId;
      }

      id = R.id.sb_agree;
      ShapeButton sbAgree = (ShapeButton) LifecycleKt.findChildViewById(id, rootView);
      if (sbAgree == null) {
        break missingId;
      }

      id = R.id.sb_refuse;
      ShapeButton sbRefuse = (ShapeButton) LifecycleKt.findChildViewById(id, rootView);
      if (sbRefuse == null) {
        break missingId;
      }

      id = R.id.tv_desc2;
      TextView tvDesc2 = (TextView) LifecycleKt.findChildViewById(id, rootView);
      if (tvDesc2 == null) {
        break missingId;
      }

      id = R.id.tv_desc3;
      TextView tvDesc3 = (TextView) LifecycleKt.findChildViewById(id, rootView);
      if (tvDesc3 == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) LifecycleKt.findChildViewById(id, rootView);
      if (tvName == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the root cast requires a ShapeLinearLayout.
      return new DialogPrivacyAgreementLayoutBinding((ShapeLinearLayout) rootView, imageIcon2,
          sbAgree, sbRefuse, tvDesc2, tvDesc3, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the full resource name of the missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
