/*
 * Binds the ps_custom_title_bar layout's ten views to typed fields. Unlike the item bindings,
 * inflation adds the layout's views straight into a parent the caller must supply, and binding
 * then runs against that parent. For that reason there is no single-argument inflate and no
 * attachToParent choice. bind can also be called on any view that already holds these ids, and it
 * throws an exception naming the first id it cannot find.
 */
package com.valronia.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import com.velrovan.mvvmfast.ktx.LifecycleKt;
import androidx.viewbinding.ViewBinding;

import com.valronia.widget.R;
import com.luck.picture.lib.widget.MarqueeTextView;

public final class PsCustomTitleBarBinding implements ViewBinding {
  /**
   * This holds whichever view bind was given; after inflate it is the caller's parent. It is typed
   * as a plain View because no layout-specific cast is applied.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView psIvArrow;

  @NonNull
  public final ImageView psIvDelete;

  @NonNull
  public final ImageView psIvLeftBack;

  @NonNull
  public final RelativeLayout psRlAlbumBg;

  @NonNull
  public final View psRlAlbumClick;

  @NonNull
  public final TextView psTvCancel;

  @NonNull
  public final MarqueeTextView psTvTitle;

  @NonNull
  public final RelativeLayout rlTitleBar;

  @NonNull
  public final View titleBarLine;

  @NonNull
  public final View topStatusBar;

  private PsCustomTitleBarBinding(@NonNull View rootView, @NonNull ImageView psIvArrow,
      @NonNull ImageView psIvDelete, @NonNull ImageView psIvLeftBack,
      @NonNull RelativeLayout psRlAlbumBg, @NonNull View psRlAlbumClick, @NonNull TextView psTvCancel,
      @NonNull MarqueeTextView psTvTitle, @NonNull RelativeLayout rlTitleBar,
      @NonNull View titleBarLine, @NonNull View topStatusBar) {
    this.rootView = rootView;
    this.psIvArrow = psIvArrow;
    this.psIvDelete = psIvDelete;
    this.psIvLeftBack = psIvLeftBack;
    this.psRlAlbumBg = psRlAlbumBg;
    this.psRlAlbumClick = psRlAlbumClick;
    this.psTvCancel = psTvCancel;
    this.psTvTitle = psTvTitle;
    this.rlTitleBar = rlTitleBar;
    this.titleBarLine = titleBarLine;
    this.topStatusBar = topStatusBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * parent is required because the two-argument LayoutInflater.inflate attaches the inflated views
   * to it. The explicit check fails at once with a NullPointerException whose message is "parent".
   */
  @NonNull
  public static PsCustomTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.ps_custom_title_bar, parent);
    // bind receives parent rather than the result of inflate, so getRoot returns the caller's
    // container and the lookups start from it.
    return bind(parent);
  }

  @NonNull
  public static PsCustomTitleBarBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so leaving the block by break keeps the id that failed.
    // With both ps_tv_title and top_status_bar missing, the checks stop at ps_tv_title and the
    // message names only that one.
    missingId: {
      id = R.id.ps_iv_arrow;
      ImageView psIvArrow = (ImageView) LifecycleKt.findChildViewById(id, rootView);
      if (psIvArrow == null) {
        break missingId;
      }

      id = R.id.ps_iv_delete;
      ImageView psIvDelete = (ImageView) LifecycleKt.findChildViewById(id, rootView);
      if (psIvDelete == null) {
        break missingId;
      }

      id = R.id.ps_iv_left_back;
      ImageView psIvLeftBack = (ImageView) LifecycleKt.findChildViewById(id, rootView);
      if (psIvLeftBack == null) {
        break missingId;
      }

      id = R.id.ps_rl_album_bg;
      RelativeLayout psRlAlbumBg = (RelativeLayout) LifecycleKt.findChildViewById(id, rootView);
      if (psRlAlbumBg == null) {
        break missingId;
      }

      id = R.id.ps_rl_album_click;
      View psRlAlbumClick = LifecycleKt.findChildViewById(id, rootView);
      if (psRlAlbumClick == null) {
        break missingId;
      }

      id = R.id.ps_tv_cancel;
      TextView psTvCancel = (TextView) LifecycleKt.findChildViewById(id, rootView);
      if (psTvCancel == null) {
        break missingId;
      }

      id = R.id.ps_tv_title;
      MarqueeTextView psTvTitle = (MarqueeTextView) LifecycleKt.findChildViewById(id, rootView);
      if (psTvTitle == null) {
        break missingId;
      }

      id = R.id.rl_title_bar;
      RelativeLayout rlTitleBar = (RelativeLayout) LifecycleKt.findChildViewById(id, rootView);
      if (rlTitleBar == null) {
        break missingId;
      }

      id = R.id.title_bar_line;
      View titleBarLine = LifecycleKt.findChildViewById(id, rootView);
      if (titleBarLine == null) {
        break missingId;
      }

      id = R.id.top_status_bar;
      View topStatusBar = LifecycleKt.findChildViewById(id, rootView);
      if (topStatusBar == null) {
        break missingId;
      }

      // No cast is applied to rootView, so any View type can serve as the root, provided all ten
      // ids resolve to views of the declared types.
      return new PsCustomTitleBarBinding(rootView, psIvArrow, psIvDelete, psIvLeftBack,
          psRlAlbumBg, psRlAlbumClick, psTvCancel, psTvTitle, rlTitleBar, titleBarLine,
          topStatusBar);
    }
    // The resource name, not the raw integer, goes into the message, so the failure names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
