/*
 * Wraps the layout loading_view_pop, a FrameLayout root holding one LottieAnimationView exposed as
 * lottie. Unlike the view-status bindings, its root type is FrameLayout rather than
 * NestedScrollView, so getRoot and the cast in bind use that type. Otherwise inflate and bind
 * follow the same lookup-then-construct path.
 */
package com.velrovan.mvvmfast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.velrovan.mvvmfast.ktx.LifecycleKt;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.velrovan.mvvmfast.R;

public final class LoadingViewPopBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LottieAnimationView lottie;

  private LoadingViewPopBinding(@NonNull FrameLayout rootView,
      @NonNull LottieAnimationView lottie) {
    this.rootView = rootView;
    this.lottie = lottie;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingViewPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingViewPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The call returns the layout root because attachToRoot is false; parent only lends its layout
    // params.
    View root = inflater.inflate(R.layout.loading_view_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingViewPopBinding bind(@NonNull View rootView) {
    int id;
    // The single required id is R.id.lottie; when its lookup is null, control leaves the block and
    // the exception names that id.
    missingId: {
      id = R.id.lottie;
      LottieAnimationView lottie = LifecycleKt.findChildViewById(id, rootView);
      if (lottie == null) {
        break missingId;
      }

      return new LoadingViewPopBinding((FrameLayout) rootView, lottie);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
