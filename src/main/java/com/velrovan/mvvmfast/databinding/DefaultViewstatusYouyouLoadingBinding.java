/*
 * Wraps the loading layout default_viewstatus_youyou_loading, whose NestedScrollView root holds
 * one DotProgressBar exposed as loading. It follows the same inflate-then-bind path as the Lottie
 * loading binding, differing only in the layout resource and the indicator's view type.
 */
package com.velrovan.mvvmfast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import com.velrovan.mvvmfast.ktx.LifecycleKt;
import androidx.viewbinding.ViewBinding;

import com.velrovan.mvvmfast.R;
import com.velrovan.mvvmfast.view.DotProgressBar;

public final class DefaultViewstatusYouyouLoadingBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final DotProgressBar loading;

  private DefaultViewstatusYouyouLoadingBinding(@NonNull NestedScrollView rootView,
      @NonNull DotProgressBar loading) {
    this.rootView = rootView;
    this.loading = loading;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DefaultViewstatusYouyouLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DefaultViewstatusYouyouLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's root; if attachToParent is
    // true, the root is added to parent next, before bind.
    View root = inflater.inflate(R.layout.default_viewstatus_youyou_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DefaultViewstatusYouyouLoadingBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks to the throw below with id still equal to R.id.loading, the only id
    // checked.
    missingId: {
      id = R.id.loading;
      DotProgressBar loading = LifecycleKt.findChildViewById(id, rootView);
      if (loading == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a NestedScrollView, for example if
      // bind is handed some other view.
      return new DefaultViewstatusYouyouLoadingBinding((NestedScrollView) rootView, loading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
