/*
 * Declares the data-binding contract for dialog_edit_or_add_tab: three EditText fields, two
 * SuperTextView actions and a bindable TabBean variable. Subclasses must implement setBean, while
 * getBean returns whatever was last stored in mBean, which is null until set. The static inflate
 * and bind methods delegate to ViewDataBinding with this layout id, which supplies the concrete
 * binding instance.
 */
package com.valronia.middleware.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.allen.library.SuperTextView;
import com.valronia.middleware.R;
import com.valronia.middleware.bean.TabBean;

public abstract class DialogEditOrAddTabBinding extends ViewDataBinding {
  @NonNull
  public final EditText editScene;

  @NonNull
  public final EditText editSuffix;

  @NonNull
  public final EditText editUrl;

  @NonNull
  public final SuperTextView tvAddScene;

  @NonNull
  public final SuperTextView tvDeleteArea;

  @Bindable
  protected TabBean mBean;

  /**
   * _localFieldCount is handed to ViewDataBinding to size its tracking of observed fields; the
   * concrete subclass passes 0.
   */
  public DialogEditOrAddTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText editScene, EditText editSuffix, EditText editUrl, SuperTextView tvAddScene,
      SuperTextView tvDeleteArea) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editScene = editScene;
    this.editSuffix = editSuffix;
    this.editUrl = editUrl;
    this.tvAddScene = tvAddScene;
    this.tvDeleteArea = tvDeleteArea;
  }

  public abstract void setBean(@Nullable TabBean bean);

  @Nullable
  public TabBean getBean() {
    return mBean;
  }

  @NonNull
  public static DialogEditOrAddTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Routes to the deprecated two-argument overload with a null component, so no custom binding
    // component is used.
    return inflate(inflater, null);
  }

  @NonNull
  public static DialogEditOrAddTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, null);
  }

  @NonNull
  @Deprecated
  public static DialogEditOrAddTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<DialogEditOrAddTabBinding>inflateInternal(inflater, R.layout.dialog_edit_or_add_tab, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static DialogEditOrAddTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogEditOrAddTabBinding>inflateInternal(inflater, R.layout.dialog_edit_or_add_tab, null, false, component);
  }

  /**
   * Casts the result of ViewDataBinding.bind, so it relies on that call producing a binding for
   * this layout id.
   */
  public static DialogEditOrAddTabBinding bind(@NonNull View view) {
    return bind(view, null);
  }

  @Deprecated
  public static DialogEditOrAddTabBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogEditOrAddTabBinding)bind(component, view, R.layout.dialog_edit_or_add_tab);
  }
}
