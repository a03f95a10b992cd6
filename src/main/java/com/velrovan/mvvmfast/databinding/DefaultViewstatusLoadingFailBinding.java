/*
 * Wraps the failure layout default_viewstatus_loading_fail: a NestedScrollView root with an error
 * ImageView, a SuperButton, an error TextView and a LinearLayout. The inflate overloads create the
 * view tree and hand it to bind, and bind can also take a view inflated elsewhere. bind fetches
 * the four children by id in the order imageError, sbReTry, textErrorSet, vs_nn_root. It stops at
 * the first one that is absent, so the exception message names only that view even if several are
 * missing.
 */
package com.velrovan.mvvmfast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import com.velrovan.mvvmfast.ktx.LifecycleKt;
import androidx.viewbinding.ViewBinding;

import com.allen.library.SuperButton;
import com.velrovan.mvvmfast.R;

public final class DefaultViewstatusLoadingFailBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView imageError;

  @NonNull
  public final SuperButton sbReTry;

  @NonNull
  public final TextView textErrorSet;

  @NonNull
  public final LinearLayout vsNnRoot;

  private DefaultViewstatusLoadingFailBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView imageError, @NonNull SuperButton sbReTry,
      @NonNull TextView textErrorSet, @NonNull LinearLayout vsNnRoot) {
    this.rootView = rootView;
    this.imageError = imageError;
    this.sbReTry = sbReTry;
    this.textErrorSet = textErrorSet;
    this.vsNnRoot = vsNnRoot;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DefaultViewstatusLoadingFailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DefaultViewstatusLoadingFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent supplies layout params for the root; with attachToRoot false the call returns
    // the inflated root itself, which is what bind needs.
    View root = inflater.inflate(R.layout.default_viewstatus_loading_fail, parent, false);
    // The root is added to the parent only when asked, after inflation and before binding.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DefaultViewstatusLoadingFailBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to the view that was not
    // found.
    missingId: {
      id = R.id.imageError;
      ImageView imageError = LifecycleKt.findChildViewById(id, rootView);
      if (imageError == null) {
        break missingId;
      }

      id = R.id.sbReTry;
      SuperButton sbReTry = LifecycleKt.findChildViewById(id, rootView);
      if (sbReTry == null) {
        break missingId;
      }

      id = R.id.textErrorSet;
      TextView textErrorSet = LifecycleKt.findChildViewById(id, rootView);
      if (textErrorSet == null) {
        break missingId;
      }

      id = R.id.vs_nn_root;
      LinearLayout vsNnRoot = LifecycleKt.findChildViewById(id, rootView);
      if (vsNnRoot == null) {
        break missingId;
      }

      // All four children were found here; the root cast fails with ClassCastException if the
      // layout's root is not a NestedScrollView.
      return new DefaultViewstatusLoadingFailBinding((NestedScrollView) rootView, imageError,
          sbReTry, textErrorSet, vsNnRoot);
    }
    // The message combines the fixed prefix with the full resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
