/*
 * Binds the dialog_update layout: a FrameLayout root with an ImageView, an
 * AnimDownloadProgressButton and two TextViews. inflate creates the tree and hands it to bind,
 * which fetches each child by ID in order and throws on the first missing one with its resource
 * name. Otherwise bind casts the root and builds the holder.
 */
package com.valronia.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.velrovan.mvvmfast.ktx.LifecycleKt;
import androidx.viewbinding.ViewBinding;

import com.valronia.widget.R;
import com.valronia.widget.download_progress.AnimDownloadProgressButton;

public final class DialogUpdateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imTop;

  /**
   * Typed as the custom progress button, so bind casts the found view to that class.
   */
  @NonNull
  public final AnimDownloadProgressButton jbOk;

  @NonNull
  public final TextView textCancel;

  @NonNull
  public final TextView textUpdateInfo;

  private DialogUpdateBinding(@NonNull FrameLayout rootView, @NonNull ImageView imTop,
      @NonNull AnimDownloadProgressButton jbOk, @NonNull TextView textCancel,
      @NonNull TextView textUpdateInfo) {
    this.rootView = rootView;
    this.imTop = imTop;
    this.jbOk = jbOk;
    this.textCancel = textCancel;
    this.textUpdateInfo = textUpdateInfo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false returns the layout root for bind, and the parent only lends
    // layout params. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Checks run im_top, jb_ok, text_cancel, text_update_info in that order, and the first null
      // decides the reported ID. For example, with jb_ok and text_cancel both absent, the error
      // names jb_ok.
      id = R.id.im_top;
      ImageView imTop = (ImageView) LifecycleKt.findChildViewById(id, rootView);
      if (imTop == null) {
        break missingId;
      }

      // A view under jb_ok that is not an AnimDownloadProgressButton throws ClassCastException
      // here instead of the missing-ID error.
      id = R.id.jb_ok;
      AnimDownloadProgressButton jbOk =
          (AnimDownloadProgressButton) LifecycleKt.findChildViewById(id, rootView);
      if (jbOk == null) {
        break missingId;
      }

      id = R.id.text_cancel;
      TextView textCancel = (TextView) LifecycleKt.findChildViewById(id, rootView);
      if (textCancel == null) {
        break missingId;
      }

      id = R.id.text_update_info;
      TextView textUpdateInfo = (TextView) LifecycleKt.findChildViewById(id, rootView);
      if (textUpdateInfo == null) {
        break missingId;
      }

      // Every child was found. The root is cast last, so a non-FrameLayout root throws
      // ClassCastException only at this point.
      return new DialogUpdateBinding((FrameLayout) rootView, imTop, jbOk, textCancel,
          textUpdateInfo);
    }
    // Only reached after a break, with id naming the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
