/*
 * Holds the views of the activity_html5 layout. inflate builds the view tree and bind casts its
 * FrameLayout root and wraps it. The layout needs no child lookups, so getRoot() and content
 * return the same view.
 */
package com.valronia.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valronia.widget.R;

public final class ActivityHtml5Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout content;

  private ActivityHtml5Binding(@NonNull FrameLayout rootView, @NonNull FrameLayout content) {
    this.rootView = rootView;
    this.content = content;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHtml5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHtml5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes the inflater return the layout root itself, and the parent
    // only lends layout params. Passing attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_html5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHtml5Binding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root doubles as content. A view that is not a FrameLayout throws ClassCastException
    // here.
    FrameLayout content = (FrameLayout) rootView;

    return new ActivityHtml5Binding((FrameLayout) rootView, content);
  }
}
