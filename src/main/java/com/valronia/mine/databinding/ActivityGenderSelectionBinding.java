/*
 * Holds typed references to the views of the gender-selection layout. It is built only through
 * bind, which both inflate overloads end in. bind looks up each required child by id in a fixed
 * order and casts it to its declared widget type. It fails on the first id that is absent, so a
 * returned binding always has every field filled.
 */
package com.valronia.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.velrovan.mvvmfast.ktx.LifecycleKt;
import androidx.viewbinding.ViewBinding;

import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.allen.library.shape.ShapeTextView;
import com.valronia.mine.R;

public final class ActivityGenderSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is final and set once by the constructor; bind guarantees none of them is
   * null.
   */
  @NonNull
  public final AppCompatEditText editName;

  @NonNull
  public final AppCompatEditText editPhone;

  @NonNull
  public final SuperTextView editYear;

  @NonNull
  public final TextView hintName;

  @NonNull
  public final TextView hintYear;

  @NonNull
  public final LinearLayout llGirl;

  @NonNull
  public final LinearLayout llMan;

  @NonNull
  public final LinearLayout llSelectGender;

  @NonNull
  public final SuperButton sbSave;

  @NonNull
  public final SuperButton sbSkip;

  @NonNull
  public final ShapeTextView tvGirl;

  @NonNull
  public final ShapeTextView tvMan;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvYear;

  /**
   * Private, so the null checks in bind cannot be bypassed by constructing the object directly.
   */
  private ActivityGenderSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText editName, @NonNull AppCompatEditText editPhone,
      @NonNull SuperTextView editYear, @NonNull TextView hintName, @NonNull TextView hintYear,
      @NonNull LinearLayout llGirl, @NonNull LinearLayout llMan,
      @NonNull LinearLayout llSelectGender, @NonNull SuperButton sbSave,
      @NonNull SuperButton sbSkip, @NonNull ShapeTextView tvGirl, @NonNull ShapeTextView tvMan,
      @NonNull TextView tvName, @NonNull TextView tvPhone, @NonNull TextView tvTitle,
      @NonNull TextView tvYear) {
    this.rootView = rootView;
    this.editName = editName;
    this.editPhone = editPhone;
    this.editYear = editYear;
    this.hintName = hintName;
    this.hintYear = hintYear;
    this.llGirl = llGirl;
    this.llMan = llMan;
    this.llSelectGender = llSelectGender;
    this.sbSave = sbSave;
    this.sbSkip = sbSkip;
    this.tvGirl = tvGirl;
    this.tvMan = tvMan;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
    this.tvTitle = tvTitle;
    this.tvYear = tvYear;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGenderSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGenderSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still passed so the root's layout params are built for it, but attaching is
    // done by hand below. When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_gender_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding after attaching means a failed lookup throws with the view already added to the
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityGenderSelectionBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id kept for the error message.
    int id;
    // The labelled block is left by break as soon as one lookup returns null, skipping the
    // constructor call. Each id is stored in id before its lookup, so on exit id names the view
    // that failed. For example, if edit_phone is absent, id still holds R.id.edit_phone when
    // control reaches the error message.
    missingId: {
      id = R.id.edit_name;
      // A null result counts as missing; a view that exists but has another type fails at this
      // cast with ClassCastException, not with the message below.
      AppCompatEditText editName = (AppCompatEditText) LifecycleKt.findChildViewById(id, rootView);
      if (editName == null) {
        break missingId;
      }

      id = R.id.edit_phone;
      AppCompatEditText editPhone = (AppCompatEditText) LifecycleKt.findChildViewById(id, rootView);
      if (editPhone == null) {
        break missingId;
      }

      id = R.id.edit_year;
      SuperTextView editYear = (SuperTextView) LifecycleKt.findChildViewById(id, rootView);
      if (editYear == null) {
        break missingId;
      }

      id = R.id.hint_name;
      TextView hintName = (TextView) LifecycleKt.findChildViewById(id, rootView);
      if (hintName == null) {
        break missingId;
      }

      id = R.id.hint_year;
      TextView hintYear = (TextView) LifecycleKt.findChildViewById(id, rootView);
      if (hintYear == null) {
        break missingId;
      }

      id = R.id.ll_girl;
      LinearLayout llGirl = (LinearLayout) LifecycleKt.findChildViewById(id, rootView);
      if (llGirl == null) {
        break missingId;
      }

      id = R.id.ll_man;
      LinearLayout llMan = (LinearLayout) LifecycleKt.findChildViewById(id, rootView);
      if (llMan == null) {
        break missingId;
      }

      id = R.id.ll_select_gender;
      LinearLayout llSelectGender = (LinearLayout) LifecycleKt.findChildViewById(id, rootView);
      if (llSelectGender == null) {
        break missingId;
      }

      id = R.id.sb_save;
      SuperButton sbSave = (SuperButton) LifecycleKt.findChildViewById(id, rootView);
      if (sbSave == null) {
        break missingId;
      }

      id = R.id.sb_skip;
      SuperButton sbSkip = (SuperButton) LifecycleKt.findChildViewById(id, rootView);
      if (sbSkip == null) {
        break missingId;
      }

      id = R.id.tv_girl;
      ShapeTextView tvGirl = (ShapeTextView) LifecycleKt.findChildViewById(id, rootView);
      if (tvGirl == null) {
        break missingId;
      }

      id = R.id.tv_man;
      ShapeTextView tvMan = (ShapeTextView) LifecycleKt.findChildViewById(id, rootView);
      if (tvMan == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) LifecycleKt.findChildViewById(id, rootView);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = (TextView) LifecycleKt.findChildViewById(id, rootView);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) LifecycleKt.findChildViewById(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_year;
      TextView tvYear = (TextView) LifecycleKt.findChildViewById(id, rootView);
      if (tvYear == null) {
        break missingId;
      }

      // The root cast requires the layout's top view to be a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new ActivityGenderSelectionBinding((ConstraintLayout) rootView, editName, editPhone,
          editYear, hintName, hintYear, llGirl, llMan, llSelectGender, sbSave, sbSkip, tvGirl,
          tvMan, tvName, tvPhone, tvTitle, tvYear);
    }
    // getResourceName gives the full package:type/entry name, so the message shows which layout id
    // was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
