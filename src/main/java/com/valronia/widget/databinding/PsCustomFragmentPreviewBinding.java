/*
 * Binds the preview screen layout: a ConstraintLayout holding a MagicalView, custom title and
 * bottom bars, a complete-selection view, selection and share labels, and a plain click area. The
 * inflate overloads create the tree and pass its root to bind. bind resolves all eight children by
 * id before it constructs anything. Once built, the binding exposes them as final public fields,
 * and getRoot gives back the ConstraintLayout.
 */
package com.valronia.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.velrovan.mvvmfast.ktx.LifecycleKt;
import androidx.viewbinding.ViewBinding;

import com.valronia.widget.R;
import com.valronia.widget.picture.CustomCompleteSelectView;
import com.valronia.widget.picture.CustomPreviewBottomNavBar;
import com.valronia.widget.picture.CustomPreviewTitleBar;
import com.luck.picture.lib.magical.MagicalView;
import com.luck.picture.lib.widget.MediumBoldTextView;

public final class PsCustomFragmentPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomPreviewBottomNavBar bottomNarBar;

  @NonNull
  public final MagicalView magical;

  @NonNull
  public final CustomCompleteSelectView psCompleteSelect;

  @NonNull
  public final MediumBoldTextView psTvSelected;

  @NonNull
  public final MediumBoldTextView psTvSelectedWord;

  /**
   * This field is typed as a plain View, so whatever view the layout places at select_click_area
   * is accepted without a cast.
   */
  @NonNull
  public final View selectClickArea;

  @NonNull
  public final CustomPreviewTitleBar titleBar;

  @NonNull
  public final MediumBoldTextView tvShare;

  private PsCustomFragmentPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomPreviewBottomNavBar bottomNarBar, @NonNull MagicalView magical,
      @NonNull CustomCompleteSelectView psCompleteSelect,
      @NonNull MediumBoldTextView psTvSelected, @NonNull MediumBoldTextView psTvSelectedWord,
      @NonNull View selectClickArea, @NonNull CustomPreviewTitleBar titleBar,
      @NonNull MediumBoldTextView tvShare) {
    this.rootView = rootView;
    this.bottomNarBar = bottomNarBar;
    this.magical = magical;
    this.psCompleteSelect = psCompleteSelect;
    this.psTvSelected = psTvSelected;
    this.psTvSelectedWord = psTvSelectedWord;
    this.selectClickArea = selectClickArea;
    this.titleBar = titleBar;
    this.tvShare = tvShare;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PsCustomFragmentPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload inflates the layout detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PsCustomFragmentPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; attachment is done separately below so that bind gets the
    // layout's own root. Passing attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.ps_custom_fragment_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PsCustomFragmentPreviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The eight lookups share one id variable, so leaving the block early leaves it holding the
    // view that failed.
    missingId: {
      id = R.id.bottom_nar_bar;
      CustomPreviewBottomNavBar bottomNarBar = (CustomPreviewBottomNavBar) LifecycleKt.findChildViewById(id, rootView);
      if (bottomNarBar == null) {
        break missingId;
      }

      id = R.id.magical;
      MagicalView magical = (MagicalView) LifecycleKt.findChildViewById(id, rootView);
      if (magical == null) {
        break missingId;
      }

      id = R.id.ps_complete_select;
      // This cast expects the app's own CustomCompleteSelectView at ps_complete_select; a view of
      // another class at that id throws ClassCastException here.
      CustomCompleteSelectView psCompleteSelect = (CustomCompleteSelectView) LifecycleKt.findChildViewById(id, rootView);
      if (psCompleteSelect == null) {
        break missingId;
      }

      id = R.id.ps_tv_selected;
      MediumBoldTextView psTvSelected = (MediumBoldTextView) LifecycleKt.findChildViewById(id, rootView);
      if (psTvSelected == null) {
        break missingId;
      }

      id = R.id.ps_tv_selected_word;
      MediumBoldTextView psTvSelectedWord = (MediumBoldTextView) LifecycleKt.findChildViewById(id, rootView);
      if (psTvSelectedWord == null) {
        break missingId;
      }

      id = R.id.select_click_area;
      // There is no cast on this lookup, which matches the plain View type of the field.
      View selectClickArea = LifecycleKt.findChildViewById(id, rootView);
      if (selectClickArea == null) {
        break missingId;
      }

      id = R.id.title_bar;
      CustomPreviewTitleBar titleBar = (CustomPreviewTitleBar) LifecycleKt.findChildViewById(id, rootView);
      if (titleBar == null) {
        // For example, if the first six lookups succeed and title_bar is missing, the six found
        // views are discarded and the exception names title_bar.
        break missingId;
      }

      id = R.id.tv_share;
      MediumBoldTextView tvShare = (MediumBoldTextView) LifecycleKt.findChildViewById(id, rootView);
      if (tvShare == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast fails after all eight children were
      // found.
      return new PsCustomFragmentPreviewBinding((ConstraintLayout) rootView, bottomNarBar, magical,
          psCompleteSelect, psTvSelected, psTvSelectedWord, selectClickArea, titleBar, tvShare);
    }
    // getResourceName may itself throw if the id cannot be resolved in the root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
