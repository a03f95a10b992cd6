/*
 * Concrete binding for dialog_edit_or_add_tab: it copies a TabBean's name, suffix and url into
 * three EditTexts and installs text listeners that carry edits back. State changes set bits in
 * mDirtyFlags, bit 0 for a new bean and bit 1 for a full invalidation, and then request a rebind.
 * executeBindings later takes and clears those flags under the lock and does only the work they
 * call for. The constructor maps the root's views into a six-slot array, clears their tags and
 * ends with invalidateAll, so the first pass always installs the text watchers.
 */
package com.valronia.middleware.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.valronia.middleware.R;

public class DialogEditOrAddTabBindingImpl extends DialogEditOrAddTabBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views reachable only by id: the add and delete SuperTextViews go into slots 4 and 5 of
        // the bindings array, matching the casts in the private constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_add_scene, 4);
        sViewsWithIds.put(R.id.tv_delete_area, 5);
    }
    /**
     * Root ConstraintLayout from slot 0; it is held only so its tag can be cleared.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // Two-way binding listeners writing edited text back to bean.name, bean.suffix and bean.url
    private androidx.databinding.InverseBindingListener editSceneandroidTextAttrChanged = new DialogEditOrAddTabBindingTextListener(this, 0);
    private androidx.databinding.InverseBindingListener editSuffixandroidTextAttrChanged = new DialogEditOrAddTabBindingTextListener(this, 1);
    private androidx.databinding.InverseBindingListener editUrlandroidTextAttrChanged = new DialogEditOrAddTabBindingTextListener(this, 2);
    /**
     * Starts with every bit set, so hasPendingBindings reports true before the constructor's
     * invalidateAll narrows the value to 0x2.
     */
    private long mDirtyFlags = -1L;

    public DialogEditOrAddTabBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 6 slots from the view tree: 0 is the root, 1 is editScene, 2 is
        // editUrl, 3 is editSuffix, and 4 and 5 are the id-only views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DialogEditOrAddTabBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // editSuffix comes from slot 3 and editUrl from slot 2, so the argument order here is not
        // the slot order.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[2]
            , (com.allen.library.SuperTextView) bindings[4]
            , (com.allen.library.SuperTextView) bindings[5]
            );
        this.editScene.setTag(null);
        this.editSuffix.setTag(null);
        this.editUrl.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tags the root so ViewDataBinding can later find this binding from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing the initial -1 so only bit 1 is set.
                // executeBindings then sees 0x2, which passes both the 0x3 and 0x2 checks, so both
                // the text and the watchers are applied.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means executeBindings has not yet consumed a change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variableId 1 is handled; it routes to setBean, which passes the same id to
        // notifyPropertyChanged. Any other id returns false and changes nothing.
        if (1 == variableId) {
            setBean((com.valronia.middleware.bean.TabBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBean(@Nullable com.valronia.middleware.bean.TabBean Bean) {
        this.mBean = Bean;
        synchronized(this) {
            // OR keeps any pending invalidation. For example, invalidateAll (0x2) followed by
            // setBean before a rebind leaves 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked because the local field count is 0, so this never asks
        // for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are snapshotted and cleared under the lock, so a change arriving during the
        // pass sets fresh bits and triggers another rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String beanUrl = null;
        java.lang.String beanSuffix = null;
        com.valronia.middleware.bean.TabBean bean = mBean;
        java.lang.String beanName = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null bean leaves all three strings null, and null is what each EditText is
                // then given.
                if (bean != null) {
                    // read bean.url
                    beanUrl = bean.getUrl();
                    // read bean.suffix
                    beanSuffix = bean.getSuffix();
                    // read bean.name
                    beanName = bean.getName();
                }
        }
        // Either bit refreshes the text, so a new bean and a full invalidation both rewrite all
        // three fields.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editScene, beanName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editSuffix, beanSuffix);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editUrl, beanUrl);
        }
        // Watchers are installed only on invalidation (bit 1), so setBean alone never re-adds
        // them.
        if ((dirtyFlags & 0x2L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editScene, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editSceneandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editSuffix, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editSuffixandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editUrl, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editUrlandroidTextAttrChanged);
        }
    }
    /* flag mapping
        flag 0 (0x1L): bean
        flag 1 (0x2L): invalidateAll
    flag mapping end*/
}
