/*
 * Holds the views of the custom_alert_dialog layout, a single LinearLayout. inflate creates it and
 * defers to bind, which casts the root and exposes it both through getRoot() and as loading.
 */
package com.valronia.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valronia.widget.R;

public final class CustomAlertDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout loading;

  private CustomAlertDialogBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout loading) {
    this.rootView = rootView;
    this.loading = loading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomAlertDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomAlertDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root itself for bind. Passing
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.custom_alert_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomAlertDialogBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException unless the given view is a LinearLayout, and the same
    // object then fills both fields.
    LinearLayout loading = (LinearLayout) rootView;

    return new CustomAlertDialogBinding((LinearLayout) rootView, loading);
  }
}
