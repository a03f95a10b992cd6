/*
 * Binds the media selector screen layout. Its ConstraintLayout root contains a title bar, a bottom
 * bar, a complete-selection view, a RecyclerPreloadView list, a time label and an empty-data
 * label. The inflate overloads produce the tree and delegate to bind, which checks each of the six
 * children in order. bind throws a NullPointerException naming the first id it cannot find, and
 * otherwise wraps them all in an immutable holder.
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
import com.valronia.widget.picture.CustomBottomNavBar;
import com.valronia.widget.picture.CustomCompleteSelectView;
import com.valronia.widget.picture.CustomTitleBar;
import com.luck.picture.lib.widget.MediumBoldTextView;
import com.luck.picture.lib.widget.RecyclerPreloadView;

public final class PsCustomFragmentSelectorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomBottomNavBar bottomNarBar;

  @NonNull
  public final CustomCompleteSelectView psCompleteSelect;

  @NonNull
  public final RecyclerPreloadView recycler;

  @NonNull
  public final CustomTitleBar titleBar;

  @NonNull
  public final TextView tvCurrentDataTime;

  @NonNull
  public final MediumBoldTextView tvDataEmpty;

  private PsCustomFragmentSelectorBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomBottomNavBar bottomNarBar,
      @NonNull CustomCompleteSelectView psCompleteSelect,
      @NonNull RecyclerPreloadView recycler, @NonNull CustomTitleBar titleBar,
      @NonNull TextView tvCurrentDataTime, @NonNull MediumBoldTextView tvDataEmpty) {
    this.rootView = rootView;
    this.bottomNarBar = bottomNarBar;
    this.psCompleteSelect = psCompleteSelect;
    this.recycler = recycler;
    this.titleBar = titleBar;
    this.tvCurrentDataTime = tvCurrentDataTime;
    this.tvDataEmpty = tvDataEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PsCustomFragmentSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attachment, so the root keeps its own
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PsCustomFragmentSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here; it is attached in the next step only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.ps_custom_fragment_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PsCustomFragmentSelectorBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The only way out of this block without a break is the return at its end, so the code after
    // it handles only the missing-view case.
    missingId: {
      id = R.id.bottom_nar_bar;
      CustomBottomNavBar bottomNarBar = (CustomBottomNavBar) LifecycleKt.findChildViewById(id, rootView);
      if (bottomNarBar == null) {
        break missingId;
      }

      id = R.id.ps_complete_select;
      CustomCompleteSelectView psCompleteSelect = (CustomCompleteSelectView) LifecycleKt.findChildViewById(id, rootView);
      if (psCompleteSelect == null) {
        break missingId;
      }

      id = R.id.recycler;
      // The cast requires the library's RecyclerPreloadView at R.id.recycler; a plain RecyclerView
      // there would throw ClassCastException.
      RecyclerPreloadView recycler = (RecyclerPreloadView) LifecycleKt.findChildViewById(id, rootView);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.title_bar;
      CustomTitleBar titleBar = (CustomTitleBar) LifecycleKt.findChildViewById(id, rootView);
      if (titleBar == null) {
        break missingId;
      }

      // tv_current_data_time is a plain TextView, unlike the MediumBoldTextView used for
      // tv_data_empty, so the two casts differ.
      id = R.id.tv_current_data_time;
      TextView tvCurrentDataTime = (TextView) LifecycleKt.findChildViewById(id, rootView);
      if (tvCurrentDataTime == null) {
        break missingId;
      }

      id = R.id.tv_data_empty;
      MediumBoldTextView tvDataEmpty = (MediumBoldTextView) LifecycleKt.findChildViewById(id, rootView);
      if (tvDataEmpty == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here, so bind only accepts the root of this layout or
      // another ConstraintLayout with the same child ids.
      return new PsCustomFragmentSelectorBinding((ConstraintLayout) rootView, bottomNarBar,
          psCompleteSelect, recycler, titleBar, tvCurrentDataTime, tvDataEmpty);
    }
    // The id left over from the failed lookup, for example R.id.tv_data_empty if only that view is
    // absent, is resolved to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
