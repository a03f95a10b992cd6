/*
 * Abstract binding for layout item_env_config that exposes the URL AutoCompleteTextView and holds
 * an H5InputUrl bean, which subclasses assign through setBean. The static factories inflate
 * item_env_config or wrap an existing view through ViewDataBinding, and overloads without a
 * component pass null.
 */
package com.valronia.middleware.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.valronia.middleware.R;
import com.valronia.middleware.bean.H5InputUrl;

public abstract class ItemEnvConfigBinding extends ViewDataBinding {
  public final AutoCompleteTextView inputUrl;

  /**
   * Written only by the subclass's setBean, so getBean returns null until a bean has been set.
   */
  protected H5InputUrl mBean;

  public ItemEnvConfigBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AutoCompleteTextView inputUrl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inputUrl = inputUrl;
  }

  /**
   * Implementations store the bean and schedule a rebind; null is allowed and clears the bound
   * texts on the next pass.
   */
  public abstract void setBean(@Nullable H5InputUrl bean);

  @Nullable
  public H5InputUrl getBean() {
    return mBean;
  }

  public static ItemEnvConfigBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, null);
  }

  @Deprecated
  public static ItemEnvConfigBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent, Object component) {
    // Delegates to inflateInternal with layout item_env_config, passing parent and attachToParent
    // unchanged.
    return ViewDataBinding.<ItemEnvConfigBinding>inflateInternal(inflater, R.layout.item_env_config, parent, attachToParent, component);
  }

  public static ItemEnvConfigBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, (Object) null);
  }

  @Deprecated
  public static ItemEnvConfigBinding inflate(LayoutInflater inflater, Object component) {
    // Inflates with no parent and without attaching, so the caller has to add the returned root to
    // a view group.
    return ViewDataBinding.<ItemEnvConfigBinding>inflateInternal(inflater, R.layout.item_env_config, null, false, component);
  }

  public static ItemEnvConfigBinding bind(View view) {
    return bind(view, null);
  }

  @Deprecated
  public static ItemEnvConfigBinding bind(View view, Object component) {
    // The view must come from item_env_config for the cast of the inherited bind result to hold.
    return (ItemEnvConfigBinding)bind(component, view, R.layout.item_env_config);
  }
}
