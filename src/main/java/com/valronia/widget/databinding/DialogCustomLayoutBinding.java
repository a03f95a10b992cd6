/*
 * Binds the dialog_custom_layout, which has a RecyclerView under a ConstraintLayout root. inflate
 * builds the tree and passes it to bind, which casts the root and looks up rv_list. bind returns a
 * holder or throws a NullPointerException naming the missing ID.
 */
package com.valronia.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.velrovan.mvvmfast.ktx.LifecycleKt;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valronia.widget.R;

public final class DialogCustomLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView; bind passes its one view for both.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RecyclerView rvList;

  private DialogCustomLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout root, @NonNull RecyclerView rvList) {
    this.rootView = rootView;
    this.root = root;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCustomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the layout root. The parent only lends layout
    // params, and attachToParent true needs it non-null.
    View root = inflater.inflate(R.layout.dialog_custom_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustomLayoutBinding bind(@NonNull View rootView) {
    ConstraintLayout root = (ConstraintLayout) rootView;

    int id;
    // If the lookup yields null, the break skips the return, so id is left as the ID that failed.
    missingId: {
      id = R.id.rv_list;
      RecyclerView rvList = (RecyclerView) LifecycleKt.findChildViewById(id, rootView);
      if (rvList == null) {
        break missingId;
      }

      return new DialogCustomLayoutBinding((ConstraintLayout) rootView, root, rvList);
    }
    // Reached only through the break. A view with this ID that is not a RecyclerView would instead
    // throw ClassCastException at the cast above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
