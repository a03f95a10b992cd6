/*
 * Wraps the root of the activity_search_content layout and exposes its recycler, two frame
 * containers and a nested search-input binding as fields. Either inflate overload inflates the
 * layout detached, adds the root to the parent only when attachToParent is true, and then calls
 * bind. bind can also be given an existing view. It looks up the four children in a fixed order
 * and builds the instance only when all of them are found. Otherwise it throws a
 * NullPointerException naming the first id that was missing.
 */
package com.valronia.middleware.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.velrovan.mvvmfast.ktx.LifecycleKt;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valronia.middleware.R;

public final class ActivitySearchContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final FrameLayout searchContent;

  @NonNull
  public final FrameLayout searchIndex;

  /**
   * Holds a nested binding rather than a raw view, so callers reach the included input layout's
   * children through it.
   */
  @NonNull
  public final ViewSearchInputBinding searchTop;

  private ActivitySearchContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recycleView, @NonNull FrameLayout searchContent,
      @NonNull FrameLayout searchIndex, @NonNull ViewSearchInputBinding searchTop) {
    this.rootView = rootView;
    this.recycleView = recycleView;
    this.searchContent = searchContent;
    this.searchIndex = searchIndex;
    this.searchTop = searchTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the call return the layout's own root rather than the parent. Attaching
    // is done separately below, so bind always receives the inflated root.
    View root = inflater.inflate(R.layout.activity_search_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchContentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Labelled block: any null lookup breaks out while id still holds the failed lookup, and the
    // code after the block turns that id into a resource name. For example, if searchIndex is
    // absent, id equals R.id.searchIndex and the message names it.
    missingId: {
      id = R.id.recycle_view;
      RecyclerView recycleView = (RecyclerView) LifecycleKt.findChildViewById(id, rootView);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.searchContent;
      FrameLayout searchContent = (FrameLayout) LifecycleKt.findChildViewById(id, rootView);
      if (searchContent == null) {
        break missingId;
      }

      id = R.id.searchIndex;
      FrameLayout searchIndex = (FrameLayout) LifecycleKt.findChildViewById(id, rootView);
      if (searchIndex == null) {
        break missingId;
      }

      id = R.id.searchTop;
      View searchTop = LifecycleKt.findChildViewById(id, rootView);
      if (searchTop == null) {
        break missingId;
      }
      // The found view is passed to ViewSearchInputBinding.bind, so that method resolves its own
      // children, not this one.
      ViewSearchInputBinding binding_searchTop = ViewSearchInputBinding.bind(searchTop);

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivitySearchContentBinding((ConstraintLayout) rootView, recycleView,
          searchContent, searchIndex, binding_searchTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
