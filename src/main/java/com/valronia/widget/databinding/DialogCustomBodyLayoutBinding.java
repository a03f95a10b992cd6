/*
 * Binds the dialog_custom_body_layout. inflate builds the tree and calls bind, which casts the
 * root to ConstraintLayout and finds tv_message beneath it. bind then either returns a holder or
 * throws naming the missing ID.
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

public final class DialogCustomBodyLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same view as rootView, since bind passes one object for both.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView tvMessage;

  private DialogCustomBodyLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout root, @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.root = root;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCustomBodyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomBodyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the layout root. A null parent with attachToParent
    // true fails at addView.
    View root = inflater.inflate(R.layout.dialog_custom_body_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustomBodyLayoutBinding bind(@NonNull View rootView) {
    ConstraintLayout root = (ConstraintLayout) rootView;

    int id;
    // In this labelled block a null lookup breaks out past the return, and id still holds the ID
    // being sought.
    missingId: {
      id = R.id.tv_message;
      TextView tvMessage = (TextView) LifecycleKt.findChildViewById(id, rootView);
      if (tvMessage == null) {
        break missingId;
      }

      return new DialogCustomBodyLayoutBinding((ConstraintLayout) rootView, root, tvMessage);
    }
    // Reached only after a break; the message shows the ID by resource name rather than as a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
