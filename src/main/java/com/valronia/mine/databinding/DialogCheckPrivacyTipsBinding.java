/*
 * Binds the privacy-tips dialog layout, a FrameLayout root holding a single required text view.
 * Because there is only one child to find, bind checks it directly without a labelled block. A
 * missing view yields a NullPointerException naming its resource id.
 */
package com.valronia.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.velrovan.mvvmfast.ktx.LifecycleKt;
import androidx.viewbinding.ViewBinding;

import com.valronia.mine.R;

public final class DialogCheckPrivacyTipsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView textTips;

  private DialogCheckPrivacyTipsBinding(@NonNull FrameLayout rootView,
      @NonNull TextView textTips) {
    this.rootView = rootView;
    this.textTips = textTips;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCheckPrivacyTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCheckPrivacyTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_check_privacy_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCheckPrivacyTipsBinding bind(@NonNull View rootView) {
    // A view with this id but not a TextView throws ClassCastException here instead of the
    // missing-view error.
    TextView textTips = (TextView) LifecycleKt.findChildViewById(R.id.textTips, rootView);
    if (textTips == null) {
      // Resolves the id to its package:type/entry name so the message is readable.
      String missingId = rootView.getResources().getResourceName(R.id.textTips);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Assumes the layout root is a FrameLayout; any other root type fails this cast.
    return new DialogCheckPrivacyTipsBinding((FrameLayout) rootView, textTips);
  }
}
