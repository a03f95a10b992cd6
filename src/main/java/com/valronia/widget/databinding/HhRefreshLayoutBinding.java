/*
 * Binds the hh_refresh_layout layout, rooted at a ConstraintLayout, to six typed child fields
 * covering a refresh container, a footer image and several text views. The inflate overloads
 * create the view tree and hand it to bind, which resolves the six ids one after another. Each
 * must be found or the method throws, so a returned binding never holds a null field. The root is
 * cast to ConstraintLayout, so binding any other root type fails with a ClassCastException.
 */
package com.valronia.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valronia.widget.R;

public final class HhRefreshLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flRefresh;

  @NonNull
  public final LinearLayout llRefresh;

  @NonNull
  public final ImageView refreshFooter;

  @NonNull
  public final TextView tvAnswerFinish;

  @NonNull
  public final TextView tvPtrFooter;

  @NonNull
  public final TextView tvRecommend;

  private HhRefreshLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flRefresh, @NonNull LinearLayout llRefresh,
      @NonNull ImageView refreshFooter, @NonNull TextView tvAnswerFinish,
      @NonNull TextView tvPtrFooter, @NonNull TextView tvRecommend) {
    this.rootView = rootView;
    this.flRefresh = flRefresh;
    this.llRefresh = llRefresh;
    this.refreshFooter = refreshFooter;
    this.tvAnswerFinish = tvAnswerFinish;
    this.tvPtrFooter = tvPtrFooter;
    this.tvRecommend = tvRecommend;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HhRefreshLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached tree with default root layout parameters, since no parent is supplied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HhRefreshLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hh_refresh_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HhRefreshLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view not found.
    int id;
    // The labelled block lets every failed lookup share one error path: breaking out skips the
    // constructor and falls through to the throw with id still holding the id just tried.
    missingId: {
      id = R.id.fl_refresh;
      FrameLayout flRefresh = ViewBindings.findChildViewById(rootView, id);
      if (flRefresh == null) {
        break missingId;
      }

      id = R.id.ll_refresh;
      LinearLayout llRefresh = ViewBindings.findChildViewById(rootView, id);
      if (llRefresh == null) {
        break missingId;
      }

      id = R.id.refresh_footer;
      ImageView refreshFooter = ViewBindings.findChildViewById(rootView, id);
      if (refreshFooter == null) {
        break missingId;
      }

      id = R.id.tv_answer_finish;
      TextView tvAnswerFinish = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswerFinish == null) {
        break missingId;
      }

      id = R.id.tv_ptr_footer;
      TextView tvPtrFooter = ViewBindings.findChildViewById(rootView, id);
      if (tvPtrFooter == null) {
        break missingId;
      }

      id = R.id.tv_recommend;
      TextView tvRecommend = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommend == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed, and the views are passed in the same order as
      // the constructor parameters.
      return new HhRefreshLayoutBinding((ConstraintLayout) rootView, flRefresh, llRefresh,
          refreshFooter, tvAnswerFinish, tvPtrFooter, tvRecommend);
    }
    // getResourceName turns the numeric id into its full resource name for the message; the block
    // label and this local share a name but live in separate Java namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
