/*
 * View binding for activity_privacy_agreement that resolves eight required children under a
 * LinearLayout root: an icon, a cover frame, agree and refuse buttons, three description texts and
 * a title. inflate hands the inflated root to bind, which looks the children up in a fixed order
 * and either returns a binding holding all of them or throws naming the first one not found. The
 * fields are final and set once in the private constructor, so a binding can only come from bind.
 */
package com.valronia.xiaohui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.velrovan.mvvmfast.ktx.LifecycleKt;
import androidx.viewbinding.ViewBinding;

import com.allen.library.shape.ShapeButton;
import com.allen.library.shape.ShapeFrameLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.valronia.xiaohui.R;

public final class ActivityPrivacyAgreementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeableImageView imageIcon2;

  @NonNull
  public final ShapeFrameLayout ivCover;

  @NonNull
  public final ShapeButton sbAgree;

  @NonNull
  public final ShapeButton sbRefuse;

  @NonNull
  public final TextView tvDesc1;

  @NonNull
  public final TextView tvDesc2;

  @NonNull
  public final TextView tvDesc3;

  @NonNull
  public final TextView tvTitle;

  private ActivityPrivacyAgreementBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeableImageView imageIcon2, @NonNull ShapeFrameLayout ivCover,
      @NonNull ShapeButton sbAgree, @NonNull ShapeButton sbRefuse, @NonNull TextView tvDesc1,
      @NonNull TextView tvDesc2, @NonNull TextView tvDesc3, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imageIcon2 = imageIcon2;
    this.ivCover = ivCover;
    this.sbAgree = sbAgree;
    this.sbRefuse = sbRefuse;
    this.tvDesc1 = tvDesc1;
    this.tvDesc2 = tvDesc2;
    this.tvDesc3 = tvDesc3;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivacyAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivacyAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView after inflating rather than by the inflater, and it needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_privacy_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivacyAgreementBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id first and breaks on a null result; the break skips every later lookup, so
    // with tv_desc1 and tv_title both missing, only tv_desc1 is reported, as it is checked first.
    missingId: {
      id = R.id.imageIcon2;
      // Each cast assumes the view under that id has the named type; a view of a different type
      // throws ClassCastException instead of the missing-id error.
      ShapeableImageView imageIcon2 = (ShapeableImageView) LifecycleKt.findChildViewById(id, rootView);
      if (imageIcon2 == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ShapeFrameLayout ivCover = (ShapeFrameLayout) LifecycleKt.findChildViewById(id, rootView);
      if (ivCover == null) {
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

      id = R.id.tv_desc1;
      TextView tvDesc1 = (TextView) LifecycleKt.findChildViewById(id, rootView);
      if (tvDesc1 == null) {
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

      id = R.id.tv_title;
      TextView tvTitle = (TextView) LifecycleKt.findChildViewById(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned views.
      return new ActivityPrivacyAgreementBinding((LinearLayout) rootView, imageIcon2, ivCover,
          sbAgree, sbRefuse, tvDesc1, tvDesc2, tvDesc3, tvTitle);
    }
    // The message joins the fixed prefix with the resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
