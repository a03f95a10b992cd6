/*
 * Binds one H5InputUrl to item_env_config: the URL input gets the bean's hint and url, a TextView
 * gets nameStr, and a second auto-complete input gets suffix and is shown or hidden by home.
 * setBean sets dirty bit 0x1 and requests a rebind, while invalidateAll sets bit 0x2.
 * executeBindings snapshots the bits, copies bean values to the views when either bit is set, and
 * installs the text watchers only for bit 0x2. The two InverseBindingListeners write edited text
 * back into the bean's url and suffix, which gives the two inputs two-way binding.
 */
package com.valronia.middleware.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.valronia.middleware.bean.H5InputUrl;

public class ItemEnvConfigBindingImpl extends ItemEnvConfigBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  /**
   * Root LinearLayout, taken from bindings[0]; it is only tagged here and never written again.
   */
  @NonNull
  private final LinearLayout mboundView0;

  /**
   * Shows the bean's nameStr.
   */
  @NonNull
  private final TextView mboundView1;

  /**
   * The suffix input: it receives suffix text, its visibility follows home, and its listener feeds
   * edits back into the bean.
   */
  @NonNull
  final AutoCompleteTextView mboundView2;

  /**
   * Bit 0x1 means the bean changed and bit 0x2 means a full invalidation; -1 sets both until the
   * constructor's invalidateAll replaces it.
   */
  private long mDirtyFlags = -1L;

  public ItemEnvConfigBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // A count of 4 gives slots 0 to 3, holding the root, the name TextView, the suffix input and,
    // in slot 3, inputUrl.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ItemEnvConfigBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0
        , (AutoCompleteTextView) bindings[3]
        );
    this.inputUrl.setTag(null);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (AutoCompleteTextView) bindings[2];
    this.mboundView2.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigning 2 replaces any pending bean bit, but the 0x3 mask in executeBindings still
        // matches 2, so a full invalidation also re-copies every bean value. For example, dirty =
        // 2 gives 2 & 3 = 2 (values set) and 2 & 2 = 2 (watchers set).
        mDirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Variable id 1 is the bean; any other id is rejected by returning false.
    if (1 == variableId) {
      setBean((com.valronia.middleware.bean.H5InputUrl) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setBean(@Nullable H5InputUrl Bean) {
    this.mBean = Bean;
    synchronized(this) {
      // OR-ing keeps a pending 0x2 bit, so a setBean that arrives before the first pass still gets
      // the watchers installed.
      mDirtyFlags |= 0x1L;
    }
    // Notifies observers of property id 1, the same id that setVariable maps to the bean.
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The bits are read and reset in one locked step, so a setBean during this pass sets fresh
      // bits and causes another rebind instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String inputStrBean = null;
    java.lang.String urlInputUrl = null;
    java.lang.String nameStrInputUrl = null;
    java.lang.String suffixInputUrl = null;
    // Reads mBean once into a local, so every value in this pass comes from a single bean.
    com.valronia.middleware.bean.H5InputUrl Bean = mBean;
    boolean homeInputUrl = false;

    if ((dirtyFlags & 0x3L) != 0) {
        // With a null bean every string stays null and home stays false, so all texts are cleared
        // and the suffix input is hidden.
        if (Bean != null) {
          // read Bean.inputStr
          inputStrBean = Bean.getInputStr();
          // read Bean.nameStr
          nameStrInputUrl = Bean.getNameStr();
          // read Bean.url
          urlInputUrl = Bean.getUrl();
          // read Bean.home
          homeInputUrl = Bean.isHome();
          // read Bean.suffix
          suffixInputUrl = Bean.getSuffix();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // The bean's inputStr serves as the URL field's hint, not as its text.
      this.inputUrl.setHint(inputStrBean);
      TextViewBindingAdapter.setText(this.inputUrl, urlInputUrl);
      TextViewBindingAdapter.setText(this.mboundView1, nameStrInputUrl);
      TextViewBindingAdapter.setText(this.mboundView2, suffixInputUrl);
      // the suffix input is only shown for the home entry
      this.mboundView2.setVisibility(homeInputUrl ? View.VISIBLE : View.GONE);
    }
    // setBean alone gives 1 & 2 = 0, so the watchers are attached only on a full invalidation and
    // are not added again on each bean change.
    if ((dirtyFlags & 0x2L) != 0) {
      TextViewBindingAdapter.setTextWatcher(this.inputUrl, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, inputUrlandroidTextAttrChanged);
      TextViewBindingAdapter.setTextWatcher(this.mboundView2, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mboundView2androidTextAttrChanged);
    }
  }

  // Inverse of Bean.url
  private InverseBindingListener inputUrlandroidTextAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Runs when inputUrl's text changes through its watcher and reads the current text as a
      // String.
      String callbackArg_0 = TextViewBindingAdapter.getTextString(inputUrl);
      com.valronia.middleware.bean.H5InputUrl Bean = mBean;
      // If no bean is set, the edit is dropped; setUrl does not touch mDirtyFlags, so no rebind
      // follows from this path.
      if (Bean != null) {
        Bean.setUrl(callbackArg_0);
      }
    }
  };
  // Inverse of Bean.suffix
  private InverseBindingListener mboundView2androidTextAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Same as the URL listener, but reads the suffix input.
      String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView2);
      com.valronia.middleware.bean.H5InputUrl Bean = mBean;
      // Writes back only when a bean exists; the edited text goes to suffix, and url is left
      // unchanged.
      if (Bean != null) {
        Bean.setSuffix(callbackArg_0);
      }
    }
  };
}
