/*
 * Wraps the views of the fragment_webview layout so callers reach them as typed fields instead of
 * repeated lookups. Both inflate overloads lead into bind, which checks that the required child
 * exists before building the holder. The root view itself serves as llWeb, so only the web view is
 * looked up. A missing child ends in a NullPointerException naming the absent id.
 */
package com.valronia.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valronia.widget.R;
import com.valronia.widget.html.Html5WebView;

public final class FragmentWebviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Html5WebView html5WebView;

  /**
   * Holds the same object as rootView, since bind passes the root for both constructor arguments.
   */
  @NonNull
  public final LinearLayout llWeb;

  private FragmentWebviewBinding(@NonNull LinearLayout rootView,
      @NonNull Html5WebView html5WebView, @NonNull LinearLayout llWeb) {
    this.rootView = rootView;
    this.html5WebView = html5WebView;
    this.llWeb = llWeb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only for layout parameters and never attaches here; the view is added below
    // when asked, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view not found.
    int id;
    missingId: {
      id = R.id.html5_web_view;
      Html5WebView html5WebView = ViewBindings.findChildViewById(rootView, id);
      if (html5WebView == null) {
        break missingId;
      }

      LinearLayout llWeb = (LinearLayout) rootView;

      return new FragmentWebviewBinding((LinearLayout) rootView, html5WebView, llWeb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
