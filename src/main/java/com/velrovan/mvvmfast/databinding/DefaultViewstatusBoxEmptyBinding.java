/*
 * Wraps the empty-state layout default_viewstatus_box_empty: a NestedScrollView root holding a
 * hint TextView, an ImageView and a LinearLayout, exposed as public final fields. Callers either
 * inflate the layout through one of the two inflate overloads, which both end in bind, or pass an
 * already inflated view to bind directly. bind resolves each child by resource id in a fixed order
 * and throws if any is absent. Because the constructor is private and is only called after every
 * lookup succeeds, a built instance always holds all three views.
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

import com.velrovan.mvvmfast.R;

public final class DefaultViewstatusBoxEmptyBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView stateLayoutEmptyHint;

  @NonNull
  public final ImageView stateLayoutEmptyImg;

  @NonNull
  public final LinearLayout vsNoData;

  private DefaultViewstatusBoxEmptyBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView stateLayoutEmptyHint, @NonNull ImageView stateLayoutEmptyImg,
      @NonNull LinearLayout vsNoData) {
    this.rootView = rootView;
    this.stateLayoutEmptyHint = stateLayoutEmptyHint;
    this.stateLayoutEmptyImg = stateLayoutEmptyImg;
    this.vsNoData = vsNoData;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays
   * detached.
   */
  @NonNull
  public static DefaultViewstatusBoxEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DefaultViewstatusBoxEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so it only supplies layout params; attaching is
    // done separately below so that bind receives the layout's own root rather than the parent
    // that inflate would otherwise return.
    View root = inflater.inflate(R.layout.default_viewstatus_box_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DefaultViewstatusBoxEmptyBinding bind(@NonNull View rootView) {
    // id keeps the last id looked up, so when a lookup returns null the break leaves it naming
    // that missing view for the message below.
    int id;
    missingId: {
      id = R.id.state_layout_empty_hint;
      TextView stateLayoutEmptyHint = LifecycleKt.findChildViewById(id, rootView);
      if (stateLayoutEmptyHint == null) {
        break missingId;
      }

      id = R.id.state_layout_empty_img;
      ImageView stateLayoutEmptyImg = LifecycleKt.findChildViewById(id, rootView);
      if (stateLayoutEmptyImg == null) {
        break missingId;
      }

      id = R.id.vs_no_data;
      LinearLayout vsNoData = LifecycleKt.findChildViewById(id, rootView);
      if (vsNoData == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a NestedScrollView.
      return new DefaultViewstatusBoxEmptyBinding((NestedScrollView) rootView,
          stateLayoutEmptyHint, stateLayoutEmptyImg, vsNoData);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
