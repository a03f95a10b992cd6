/*
 * View binding for the activity_launch layout: inflate builds the view tree, and bind resolves its
 * FrameLayout content and CommonTitleBar children by id, wrapping them with the LinearLayout root.
 * bind throws if either child is missing, so a binding always holds all three views.
 */
package com.valronia.xiaohui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.velrovan.mvvmfast.ktx.LifecycleKt;
import androidx.viewbinding.ViewBinding;

import com.velrovan.mvvmfast.view.CommonTitleBar;
import com.valronia.xiaohui.R;

public final class ActivityLaunchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final CommonTitleBar titlebar;

  private ActivityLaunchBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout content,
      @NonNull CommonTitleBar titlebar) {
    this.rootView = rootView;
    this.content = content;
    this.titlebar = titlebar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLaunchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLaunchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater size the root with the parent's layout params, while
    // attaching is left to the next step; with attachToParent true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.activity_launch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLaunchBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so when a lookup returns null and breaks out, id still names
    // the missing view for the error message.
    missingId: {
      id = R.id.content;
      FrameLayout content = (FrameLayout) LifecycleKt.findChildViewById(id, rootView);
      if (content == null) {
        break missingId;
      }

      id = R.id.titlebar;
      CommonTitleBar titlebar = (CommonTitleBar) LifecycleKt.findChildViewById(id, rootView);
      if (titlebar == null) {
        break missingId;
      }

      return new ActivityLaunchBinding((LinearLayout) rootView, content, titlebar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
