/*
 * View binding for activity_welcome, whose layout has no bound children, so it holds only the
 * ConstraintLayout root and bind just wraps the given view.
 */
package com.valronia.xiaohui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valronia.xiaohui.R;

public final class ActivityWelcomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityWelcomeBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWelcomeBinding bind(@NonNull View rootView) {
    // Besides the cast below, this is the only failure: a null root throws NullPointerException
    // with the message rootView, before any binding is built.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No ids are looked up, so any ConstraintLayout root is accepted; a root of another type
    // throws ClassCastException.
    return new ActivityWelcomeBinding((ConstraintLayout) rootView);
  }
}
