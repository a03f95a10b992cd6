/*
 * Binds the bottom navigation bar layout by inflating it straight into a caller-supplied parent.
 * It then resolves the original-size checkbox and the editor and preview labels inside that
 * parent. Because inflation attaches to the parent, the parent itself becomes the binding's root.
 */
package com.valronia.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import com.velrovan.mvvmfast.ktx.LifecycleKt;
import androidx.viewbinding.ViewBinding;

import com.valronia.widget.R;
import com.luck.picture.lib.widget.MediumBoldTextView;

public final class PsCustomBottomNavBarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CheckBox cbOriginal;

  @NonNull
  public final MediumBoldTextView psTvEditor;

  @NonNull
  public final MediumBoldTextView psTvPreview;

  private PsCustomBottomNavBarBinding(@NonNull View rootView, @NonNull CheckBox cbOriginal,
      @NonNull MediumBoldTextView psTvEditor, @NonNull MediumBoldTextView psTvPreview) {
    this.rootView = rootView;
    this.cbOriginal = cbOriginal;
    this.psTvEditor = psTvEditor;
    this.psTvPreview = psTvPreview;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PsCustomBottomNavBarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This check enforces the @NonNull contract at runtime, because inflation needs a container to
    // receive the views.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent, so this method has no separate
    // addView step.
    inflater.inflate(R.layout.ps_custom_bottom_nav_bar, parent);
    // The parent is bound as the root, so getRoot returns the caller's own container rather than a
    // newly created view.
    return bind(parent);
  }

  @NonNull
  public static PsCustomBottomNavBarBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cb_original;
      CheckBox cbOriginal = (CheckBox) LifecycleKt.findChildViewById(id, rootView);
      if (cbOriginal == null) {
        // The checks run in the order checkbox, editor label, preview label. If both labels are
        // missing, only ps_tv_editor is named in the exception.
        break missingId;
      }

      id = R.id.ps_tv_editor;
      MediumBoldTextView psTvEditor = (MediumBoldTextView) LifecycleKt.findChildViewById(id, rootView);
      if (psTvEditor == null) {
        break missingId;
      }

      id = R.id.ps_tv_preview;
      MediumBoldTextView psTvPreview = (MediumBoldTextView) LifecycleKt.findChildViewById(id, rootView);
      if (psTvPreview == null) {
        break missingId;
      }

      // No cast is applied to the root, so any View type can serve as the container.
      return new PsCustomBottomNavBarBinding(rootView, cbOriginal, psTvEditor, psTvPreview);
    }
    // getResourceName turns the stored int id into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
