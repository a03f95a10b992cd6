/*
 * Wraps the activity_tab_config layout, whose FrameLayout root holds a floating action button and
 * a recycler. Each inflate overload inflates detached, adds the root to the parent only when
 * asked, and passes it to bind. bind resolves both children in order and throws a
 * NullPointerException naming the first id it could not find.
 */
package com.valronia.middleware.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.velrovan.mvvmfast.ktx.LifecycleKt;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.valronia.middleware.R;

public final class ActivityTabConfigBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FloatingActionButton floatingActionButton;

  @NonNull
  public final RecyclerView recycleView;

  private ActivityTabConfigBinding(@NonNull FrameLayout rootView,
      @NonNull FloatingActionButton floatingActionButton, @NonNull RecyclerView recycleView) {
    this.rootView = rootView;
    this.floatingActionButton = floatingActionButton;
    this.recycleView = recycleView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTabConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTabConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view as the layout's own root. With true the call would return the
    // parent, and bind would cast and search the wrong view.
    View root = inflater.inflate(R.layout.activity_tab_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTabConfigBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Breaking out leaves id set to the lookup that failed. If the button is found but the
    // recycler is not, the message names recycle_view.
    missingId: {
      id = R.id.floating_action_button;
      FloatingActionButton floatingActionButton =
          (FloatingActionButton) LifecycleKt.findChildViewById(id, rootView);
      if (floatingActionButton == null) {
        break missingId;
      }

      id = R.id.recycle_view;
      RecyclerView recycleView = (RecyclerView) LifecycleKt.findChildViewById(id, rootView);
      if (recycleView == null) {
        break missingId;
      }

      // rootView itself must be a FrameLayout or this cast throws ClassCastException.
      return new ActivityTabConfigBinding((FrameLayout) rootView, floatingActionButton,
          recycleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
