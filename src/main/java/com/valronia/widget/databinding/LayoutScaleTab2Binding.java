/*
 * Binds layout_scale_tab2, a RelativeLayout with a message badge view, a title text view and an
 * image view, to typed fields. bind resolves the three children in fixed order and either builds
 * the holder or throws a NullPointerException naming the first absent id. The inflate overloads
 * only create the tree and optionally attach it before calling bind.
 */
package com.valronia.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valronia.widget.R;
import com.valronia.widget.tablayout.widget.MsgView;

public final class LayoutScaleTab2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MsgView rtvMsgTip;

  @NonNull
  public final TextView tvTabTitle;

  /**
   * Typed as an ImageView and bound from R.id.tv_tav_title_dmg, an id distinct from the
   * tv_tab_title_dmg used by LayoutScaleTabBinding.
   */
  @NonNull
  public final ImageView tvTavTitleDmg;

  private LayoutScaleTab2Binding(@NonNull RelativeLayout rootView, @NonNull MsgView rtvMsgTip,
      @NonNull TextView tvTabTitle, @NonNull ImageView tvTavTitleDmg) {
    this.rootView = rootView;
    this.rtvMsgTip = rtvMsgTip;
    this.tvTabTitle = tvTabTitle;
    this.tvTavTitleDmg = tvTavTitleDmg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutScaleTab2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutScaleTab2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_scale_tab2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutScaleTab2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view not found.
    int id;
    missingId: {
      id = R.id.rtv_msg_tip;
      MsgView rtvMsgTip = ViewBindings.findChildViewById(rootView, id);
      if (rtvMsgTip == null) {
        break missingId;
      }

      id = R.id.tv_tab_title;
      TextView tvTabTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTabTitle == null) {
        break missingId;
      }

      id = R.id.tv_tav_title_dmg;
      ImageView tvTavTitleDmg = ViewBindings.findChildViewById(rootView, id);
      if (tvTavTitleDmg == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a RelativeLayout; a root of another
      // type fails here with ClassCastException rather than the missing-view error.
      return new LayoutScaleTab2Binding((RelativeLayout) rootView, rtvMsgTip, tvTabTitle,
          tvTavTitleDmg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
