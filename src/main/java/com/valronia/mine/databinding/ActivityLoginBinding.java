/*
 * Wraps the inflated login layout, whose root is a ScrollView, in a binding that exposes fifteen
 * of its children as typed, non-null fields. Both inflate overloads feed into bind. bind resolves
 * each child in declaration order and either returns a complete binding or throws on the first one
 * absent. Callers reach the views only through this object after a successful bind.
 */
package com.valronia.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.velrovan.mvvmfast.ktx.LifecycleKt;
import androidx.viewbinding.ViewBinding;

import com.allen.library.SuperButton;
import com.valronia.mine.R;
import com.valronia.widget.CountDownTextView;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final FrameLayout checkLayout;

  @NonNull
  public final CheckBox checkView;

  @NonNull
  public final EditText editPhone;

  @NonNull
  public final EditText editVerificationCode;

  @NonNull
  public final LinearLayout llAgreement;

  /**
   * Typed as TextView, and tvName below as ImageView; bind casts each to exactly these types, so
   * the layout must declare matching widgets.
   */
  @NonNull
  public final TextView sbGetCaptcha;

  @NonNull
  public final SuperButton sbLogin;

  /**
   * Its type comes from the widget module, one of the dependencies listed by the root mapper.
   */
  @NonNull
  public final CountDownTextView textCountDown;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final ImageView tvName;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvReadAgree;

  @NonNull
  public final TextView tvVerificationCode;

  /**
   * Only bind calls this, after every argument has been checked for null.
   */
  private ActivityLoginBinding(@NonNull ScrollView rootView, @NonNull FrameLayout checkLayout,
      @NonNull CheckBox checkView, @NonNull EditText editPhone,
      @NonNull EditText editVerificationCode, @NonNull LinearLayout llAgreement,
      @NonNull TextView sbGetCaptcha, @NonNull SuperButton sbLogin,
      @NonNull CountDownTextView textCountDown, @NonNull TextView tvDesc, @NonNull TextView tvHint,
      @NonNull ImageView tvName, @NonNull TextView tvPhone, @NonNull TextView tvReadAgree,
      @NonNull TextView tvVerificationCode) {
    this.rootView = rootView;
    this.checkLayout = checkLayout;
    this.checkView = checkView;
    this.editPhone = editPhone;
    this.editVerificationCode = editVerificationCode;
    this.llAgreement = llAgreement;
    this.sbGetCaptcha = sbGetCaptcha;
    this.sbLogin = sbLogin;
    this.textCountDown = textCountDown;
    this.tvDesc = tvDesc;
    this.tvHint = tvHint;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
    this.tvReadAgree = tvReadAgree;
    this.tvVerificationCode = tvVerificationCode;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root is not in any hierarchy
    // yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and calling addView separately still gives the root the parent's layout
    // params. A null parent with attachToParent true would throw at addView.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id kept for the error message.
    int id;
    // Control leaves this block on the first null lookup; id then holds that view's id, so the
    // message names exactly one missing view. Later lookups are not tried.
    missingId: {
      id = R.id.check_layout;
      FrameLayout checkLayout = (FrameLayout) LifecycleKt.findChildViewById(id, rootView);
      if (checkLayout == null) {
        break missingId;
      }

      id = R.id.check_view;
      CheckBox checkView = (CheckBox) LifecycleKt.findChildViewById(id, rootView);
      if (checkView == null) {
        break missingId;
      }

      id = R.id.edit_phone;
      EditText editPhone = (EditText) LifecycleKt.findChildViewById(id, rootView);
      if (editPhone == null) {
        break missingId;
      }

      id = R.id.edit_verification_code;
      EditText editVerificationCode = (EditText) LifecycleKt.findChildViewById(id, rootView);
      if (editVerificationCode == null) {
        break missingId;
      }

      id = R.id.ll_agreement;
      LinearLayout llAgreement = (LinearLayout) LifecycleKt.findChildViewById(id, rootView);
      if (llAgreement == null) {
        break missingId;
      }

      id = R.id.sb_get_captcha;
      TextView sbGetCaptcha = (TextView) LifecycleKt.findChildViewById(id, rootView);
      if (sbGetCaptcha == null) {
        break missingId;
      }

      id = R.id.sb_login;
      SuperButton sbLogin = (SuperButton) LifecycleKt.findChildViewById(id, rootView);
      if (sbLogin == null) {
        break missingId;
      }

      id = R.id.text_count_down;
      // A view with this id but another class fails the cast with ClassCastException rather than
      // the missing-view error.
      CountDownTextView textCountDown = (CountDownTextView) LifecycleKt.findChildViewById(id, rootView);
      if (textCountDown == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = (TextView) LifecycleKt.findChildViewById(id, rootView);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = (TextView) LifecycleKt.findChildViewById(id, rootView);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_name;
      ImageView tvName = (ImageView) LifecycleKt.findChildViewById(id, rootView);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = (TextView) LifecycleKt.findChildViewById(id, rootView);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_read_agree;
      TextView tvReadAgree = (TextView) LifecycleKt.findChildViewById(id, rootView);
      if (tvReadAgree == null) {
        break missingId;
      }

      id = R.id.tv_verification_code;
      TextView tvVerificationCode = (TextView) LifecycleKt.findChildViewById(id, rootView);
      if (tvVerificationCode == null) {
        break missingId;
      }

      // The cast of rootView assumes the layout's top element is a ScrollView.
      return new ActivityLoginBinding((ScrollView) rootView, checkLayout, checkView, editPhone,
          editVerificationCode, llAgreement, sbGetCaptcha, sbLogin, textCountDown, tvDesc, tvHint,
          tvName, tvPhone, tvReadAgree, tvVerificationCode);
    }
    // Reached only through a break, so id is always assigned when read here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
