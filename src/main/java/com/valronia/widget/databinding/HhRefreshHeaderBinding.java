/*
 * Binds the hh_refresh_header layout, a FrameLayout holding a Lottie animation view and a text
 * view, to typed fields. Inflation goes through bind, which looks up each child in turn and stops
 * at the first missing one, reporting its id in a NullPointerException. Otherwise the fields are
 * set once and never change.
 */
package com.valronia.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.valronia.widget.R;

public final class HhRefreshHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LottieAnimationView dotProgress;

  @NonNull
  public final TextView textNoMore;

  private HhRefreshHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull LottieAnimationView dotProgress, @NonNull TextView textNoMore) {
    this.rootView = rootView;
    this.dotProgress = dotProgress;
    this.textNoMore = textNoMore;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HhRefreshHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HhRefreshHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses parent only to build the root's layout parameters; attaching is done by the addView
    // call below, so both paths then bind the same root.
    View root = inflater.inflate(R.layout.hh_refresh_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HhRefreshHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view not found.
    int id;
    missingId: {
      // Lookups run in the order below and id is updated before each one, so the exception always
      // names the first child that is absent, e.g. text_no_more only once dot_progress was found.
      id = R.id.dot_progress;
      LottieAnimationView dotProgress = ViewBindings.findChildViewById(rootView, id);
      if (dotProgress == null) {
        break missingId;
      }

      id = R.id.text_no_more;
      TextView textNoMore = ViewBindings.findChildViewById(rootView, id);
      if (textNoMore == null) {
        break missingId;
      }

      return new HhRefreshHeaderBinding((FrameLayout) rootView, dotProgress, textNoMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
