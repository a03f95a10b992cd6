/*
 * Holds the views of the activity_jsbridge layout, whose root is itself a BridgeWebView. inflate
 * builds the tree and passes it to bind, which casts that root and wraps it. With no children to
 * look up, getRoot() and bridgeWebView are one view.
 */
package com.valronia.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.valronia.widget.R;

public final class ActivityJsbridgeBinding implements ViewBinding {
  @NonNull
  private final BridgeWebView rootView;

  @NonNull
  public final BridgeWebView bridgeWebView;

  private ActivityJsbridgeBinding(@NonNull BridgeWebView rootView,
      @NonNull BridgeWebView bridgeWebView) {
    this.rootView = rootView;
    this.bridgeWebView = bridgeWebView;
  }

  @Override
  @NonNull
  public BridgeWebView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJsbridgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJsbridgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params; attaching happens below. A null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_jsbridge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJsbridgeBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the given root is not a BridgeWebView.
    BridgeWebView bridgeWebView = (BridgeWebView) rootView;

    return new ActivityJsbridgeBinding((BridgeWebView) rootView, bridgeWebView);
  }
}
