/*
 * Binds the dialog_topic_exit_layout, a ShadowConstraintLayout root with four TextViews and two
 * plain Views. inflate produces the tree and calls bind, which looks up children in a fixed order,
 * starting with tv_desc and ending with view_line2. The first absent child stops the walk and is
 * named in a NullPointerException. If all are present, the root is cast and the holder built.
 */
package com.valronia.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.velrovan.mvvmfast.ktx.LifecycleKt;
import androidx.viewbinding.ViewBinding;

import com.valronia.widget.R;
import com.valronia.widget.Shadow.ShadowConstraintLayout;

public final class DialogTopicExitLayoutBinding implements ViewBinding {
  @NonNull
  private final ShadowConstraintLayout rootView;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvExit;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWait;

  /**
   * A plain View, so bind accepts any view class here with no cast.
   */
  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewLine2;

  private DialogTopicExitLayoutBinding(@NonNull ShadowConstraintLayout rootView,
      @NonNull TextView tvDesc, @NonNull TextView tvExit, @NonNull TextView tvTitle,
      @NonNull TextView tvWait, @NonNull View viewLine, @NonNull View viewLine2) {
    this.rootView = rootView;
    this.tvDesc = tvDesc;
    this.tvExit = tvExit;
    this.tvTitle = tvTitle;
    this.tvWait = tvWait;
    this.viewLine = viewLine;
    this.viewLine2 = viewLine2;
  }

  @Override
  @NonNull
  public ShadowConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTopicExitLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTopicExitLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root itself to bind. Attaching happens separately, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_topic_exit_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTopicExitLayoutBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The sequence sets which ID is reported. For example, if tv_wait and view_line are both
      // missing, the error names tv_wait, since it is checked first.
      id = R.id.tv_desc;
      TextView tvDesc = (TextView) LifecycleKt.findChildViewById(id, rootView);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_exit;
      TextView tvExit = (TextView) LifecycleKt.findChildViewById(id, rootView);
      if (tvExit == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) LifecycleKt.findChildViewById(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      // A view under this ID that exists but is not a TextView throws ClassCastException rather
      // than the missing-ID error.
      id = R.id.tv_wait;
      TextView tvWait = (TextView) LifecycleKt.findChildViewById(id, rootView);
      if (tvWait == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = LifecycleKt.findChildViewById(id, rootView);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.view_line2;
      View viewLine2 = LifecycleKt.findChildViewById(id, rootView);
      if (viewLine2 == null) {
        break missingId;
      }

      // All six children were found. Only now is the root cast, so a non-ShadowConstraintLayout
      // root fails here.
      return new DialogTopicExitLayoutBinding((ShadowConstraintLayout) rootView, tvDesc, tvExit,
          tvTitle, tvWait, viewLine, viewLine2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
