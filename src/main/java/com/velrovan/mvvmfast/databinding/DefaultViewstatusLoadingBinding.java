/*
 * Wraps the loading layout default_viewstatus_loading, whose NestedScrollView root contains one
 * LottieAnimationView exposed as lottie. Both inflate overloads funnel into bind, which looks the
 * animation view up by id and throws a NullPointerException naming the id when it is not found.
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

import com.airbnb.lottie.LottieAnimationView;
import com.velrovan.mvvmfast.R;

public final class DefaultViewstatusLoadingBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LottieAnimationView lottie;

  private DefaultViewstatusLoadingBinding(@NonNull NestedScrollView rootView,
      @NonNull LottieAnimationView lottie) {
    this.rootView = rootView;
    this.lottie = lottie;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Same as inflating with a null parent and no attaching.
   */
  @NonNull
  public static DefaultViewstatusLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DefaultViewstatusLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true, because inflate would otherwise
    // return the parent; the view is added by hand so bind still gets the layout root.
    View root = inflater.inflate(R.layout.default_viewstatus_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DefaultViewstatusLoadingBinding bind(@NonNull View rootView) {
    int id;
    // With a single required view the labeled block has two exits: the break leads to the throw,
    // and the return skips it.
    missingId: {
      id = R.id.lottie;
      LottieAnimationView lottie = LifecycleKt.findChildViewById(id, rootView);
      if (lottie == null) {
        break missingId;
      }

      return new DefaultViewstatusLoadingBinding((NestedScrollView) rootView, lottie);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
