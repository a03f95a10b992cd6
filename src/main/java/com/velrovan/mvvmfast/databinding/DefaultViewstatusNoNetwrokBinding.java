/*
 * Wraps the no-network layout default_viewstatus_no_netwrok, with six views under a
 * NestedScrollView root: an ImageView, two LinearLayouts, a SuperButton and two TextViews. inflate
 * builds the tree from that layout resource and passes the root to bind. bind resolves every child
 * by id and returns a binding only when all six are present. The resolved views are stored in
 * public final fields that callers read directly, and the root is reached through getRoot.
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

public final class DefaultViewstatusNoNetwrokBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView imageNoWork;

  @NonNull
  public final LinearLayout llNoNetReTry;

  @NonNull
  public final SuperButton sbReTry;

  @NonNull
  public final TextView textNetWorkMsg;

  @NonNull
  public final TextView toNetWorkSet;

  @NonNull
  public final LinearLayout vsNnRoot;

  private DefaultViewstatusNoNetwrokBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView imageNoWork, @NonNull LinearLayout llNoNetReTry,
      @NonNull SuperButton sbReTry, @NonNull TextView textNetWorkMsg,
      @NonNull TextView toNetWorkSet, @NonNull LinearLayout vsNnRoot) {
    this.rootView = rootView;
    this.imageNoWork = imageNoWork;
    this.llNoNetReTry = llNoNetReTry;
    this.sbReTry = sbReTry;
    this.textNetWorkMsg = textNetWorkMsg;
    this.toNetWorkSet = toNetWorkSet;
    this.vsNnRoot = vsNnRoot;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating without a parent, so the returned root has no container layout params.
   */
  @NonNull
  public static DefaultViewstatusNoNetwrokBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DefaultViewstatusNoNetwrokBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns this layout's root; when attachToParent is true it is added to
    // parent right after, so bind never sees the parent.
    View root = inflater.inflate(R.layout.default_viewstatus_no_netwrok, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DefaultViewstatusNoNetwrokBinding bind(@NonNull View rootView) {
    // Lookups run in declaration order, and the first null one ends the block with id left
    // pointing at it. For example, if textNetWorkMsg is absent, imageNoWork, llNoNetReTry and
    // sbReTry resolve, the fourth lookup breaks, and the message names textNetWorkMsg;
    // toNetWorkSet and vs_nn_root are never searched.
    int id;
    missingId: {
      id = R.id.imageNoWork;
      ImageView imageNoWork = LifecycleKt.findChildViewById(id, rootView);
      if (imageNoWork == null) {
        break missingId;
      }

      id = R.id.llNoNetReTry;
      LinearLayout llNoNetReTry = LifecycleKt.findChildViewById(id, rootView);
      if (llNoNetReTry == null) {
        break missingId;
      }

      // sbReTry and vs_nn_root are the same id constants the failure binding looks up; here each
      // is searched only under this rootView.
      id = R.id.sbReTry;
      SuperButton sbReTry = LifecycleKt.findChildViewById(id, rootView);
      if (sbReTry == null) {
        break missingId;
      }

      id = R.id.textNetWorkMsg;
      TextView textNetWorkMsg = LifecycleKt.findChildViewById(id, rootView);
      if (textNetWorkMsg == null) {
        break missingId;
      }

      id = R.id.toNetWorkSet;
      TextView toNetWorkSet = LifecycleKt.findChildViewById(id, rootView);
      if (toNetWorkSet == null) {
        break missingId;
      }

      id = R.id.vs_nn_root;
      LinearLayout vsNnRoot = LifecycleKt.findChildViewById(id, rootView);
      if (vsNnRoot == null) {
        break missingId;
      }

      return new DefaultViewstatusNoNetwrokBinding((NestedScrollView) rootView, imageNoWork,
          llNoNetReTry, sbReTry, textNetWorkMsg, toNetWorkSet, vsNnRoot);
    }
    // Builds the message from the missing view's resource name before throwing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
