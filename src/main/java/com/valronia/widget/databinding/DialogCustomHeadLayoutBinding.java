/*
 * Binds the dialog_custom_head_layout. inflate creates the tree and calls bind, which casts the
 * root to ConstraintLayout and finds tv_title within it. bind wraps both in a holder, or throws a
 * NullPointerException naming the ID when the lookup returns null.
 */
package com.valronia.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.velrovan.mvvmfast.ktx.LifecycleKt;
import androidx.viewbinding.ViewBinding;

import com.valronia.widget.R;

public final class DialogCustomHeadLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Points at the same view as rootView, because bind supplies one object for both parameters.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView tvTitle;

  private DialogCustomHeadLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout root, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.root = root;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCustomHeadLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomHeadLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false returns the layout root itself. Attaching is done separately, so
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_custom_head_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustomHeadLayoutBinding bind(@NonNull View rootView) {
    ConstraintLayout root = (ConstraintLayout) rootView;

    int id;
    // Breaking out of this labelled block jumps straight to the throw, with id still naming the
    // view that was looked for.
    missingId: {
      id = R.id.tv_title;
      TextView tvTitle = (TextView) LifecycleKt.findChildViewById(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogCustomHeadLayoutBinding((ConstraintLayout) rootView, root, tvTitle);
    }
    // Only a failed lookup gets here; getResourceName gives a readable name for id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
